/*
 * Passes every click on its view to ForgetPwdFragment.handleClick; the clicked view itself is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.login.ForgetPwdFragment;

public class ForgetPwdClickListener implements View.OnClickListener {
    final ForgetPwdFragment fragment;

    public ForgetPwdClickListener(ForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleClick();
    }
}
