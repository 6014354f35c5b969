/*
 * Drives a BaseLoginFragment's SMS code button through a countdown. Each tick marks the button
 * selected and shows the seconds left, and reset restores its label. Success moves the cursor to
 * the end of the code field. Failure disables the button and refreshes the image code after a
 * delay of 500.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseLoginFragment;

public class GetCodeCallback implements CodeCountdownCallback {
    final BaseLoginFragment fragment;

    public GetCodeCallback(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(int countdown) {
        BaseLoginFragment.getCodeButton(fragment).setSelected(true);
        // For example, countdown 59 shows 59 directly followed by the login_wait_get_code text.
        BaseLoginFragment.getCodeButton(fragment).setText(countdown + fragment.getString(R.string.login_wait_get_code));
    }

    @Override
    public void onCountdownReset() {
        BaseLoginFragment.getCodeButton(fragment).setText(R.string.get_code);
        BaseLoginFragment.getCodeButton(fragment).setSelected(false);
    }

    @Override
    public void onSuccess() {
        BaseLoginFragment.callSetCursorPosition(fragment, BaseLoginFragment.getCodeEdit(fragment), BaseLoginFragment.getCodeEdit(fragment).getText().toString().length());
    }

    @Override
    public void onFailure() {
        BaseLoginFragment.getCodeButton(fragment).setText(R.string.get_code);
        // The button is left disabled here; LoginInputWatcher.afterTextChanged is the code that
        // enables it again.
        BaseLoginFragment.getCodeButton(fragment).setEnabled(false);
        BaseLoginFragment.getCodeButton(fragment).setSelected(false);
        BaseLoginFragment.getCodeButton(fragment).postDelayed(new ResetCodeButtonRunnable(this), 500);
    }
}
