package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.zenravio.yizhong.view.module.practice.identification.AddIdentificationFragment;

/**
 * The number field takes only what the chosen credential type allows: an ID card up to 18
 * digits and X, a passport letters and digits.
 */
public class IdentificationNumberFilter implements InputFilter {
    private final AddIdentificationFragment fragment;

    public IdentificationNumberFilter(AddIdentificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (AddIdentificationFragment.getCredentialType(fragment) == 0) {
            int room = 18 - (dest.length() - (dend - dstart));
            return input.matches("[0-9Xx]*") && input.length() <= room ? null : "";
        }
        return input.matches("[0-9A-Za-z]*") ? null : "";
    }
}
