package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.person.setting.AboutFragment;

/**
 * The back action closes the whole host activity, not just the fragment.
 */
public class AboutBackClickListener implements View.OnClickListener {

    final AboutFragment fragment;

    public AboutBackClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
