/*
 * Final step of a third-party login, run when the registration started by ThirdPartyLoginCallback
 * reports back. It closes the loading dialog, then does one of three things: reports failure,
 * sends an account that still needs a mobile number to BindMobiFragment, or finishes the login.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.BindMobiFragment;

class BindCheckCallback implements StatusCallback {
    final ThirdPartyLoginCallback outer;

    BindCheckCallback(ThirdPartyLoginCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, String failReason) {
        outer.presenter.hideLoading();
        User tempUser = outer.presenter.api.getUser();
        // A null user is treated as failure even when success is true, which is why it is checked
        // before the flag.
        if (tempUser == null) {
            MessageUtils.showCenterToastRes(outer.presenter.context, R.string.login_author_fail);
        } else {
            if (success) {
                if (tempUser.isNeedBind()) {
                    MessageUtils.showCenterToastRes(outer.presenter.context, R.string.login_no_bind);
                    // The user is saved before the bind screen opens with request code 1300, so it
                    // stays stored even if binding is never completed.
                    outer.presenter.saveUser(tempUser);
                    ActivityNavigator.startActivityForResultWithFragment(
                            1300,
                            outer.presenter.context, BaseSwitchActivity.class,
                            BindMobiFragment.class, null);
                } else {
                    outer.presenter.finishLoginWithResult(tempUser, R.string.login_success);
                }
            } else {
                MessageUtils.showCenterText(outer.presenter.context, failReason);
            }
        }
    }

}
