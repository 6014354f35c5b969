/*
 * A click empties the number input of the credential form by setting its middle edit text to an
 * empty string.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.identification.AddIdentificationFragment;

public class NumberClearListener implements View.OnClickListener {
    private final AddIdentificationFragment fragment;

    public NumberClearListener(AddIdentificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddIdentificationFragment.getNumberInput(fragment).getEditMiddleContent().setText("");
    }
}
