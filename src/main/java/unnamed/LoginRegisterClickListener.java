/*
 * Opens RegisterFragment inside BaseSwitchActivity with request code 1300 from the fragment's
 * activity, so the registration result returns to that activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.login.RegisterFragment;

public class LoginRegisterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginRegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startActivityForResultWithFragment(1300, fragment.getActivity(), BaseSwitchActivity.class, RegisterFragment.class, null);

    }
}
