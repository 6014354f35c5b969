/*
 * Receives the login result from ThirdPartyLogin. On success it reads that platform's user,
 * registers it through UserManager with a numeric type per platform, and hands the reply to
 * BindCheckCallback; on failure it shows the reason.
 */
package unnamed;

import android.app.Activity;

class ThirdPartyLoginCallback implements LoginResultListener {
    final LoginPresenter presenter;
    final Platform thirdPartyType;

    ThirdPartyLoginCallback(LoginPresenter presenter, Platform thirdPartyType) {
        this.presenter = presenter;
        this.thirdPartyType = thirdPartyType;
    }

    @Override
    public void onLoginResult(boolean loginSuccess, String failReason) {
        presenter.hideLoading();

        if (loginSuccess) {
            // The dialog closed above is reopened for the registration call, and BindCheckCallback
            // closes it again.
            presenter.showLoading();
            ThirdPartyUser thirdPartyUser = ThirdPartyLogin.getInstance(thirdPartyType, (Activity) presenter.context)
                    .getUser();

            // QQ maps to 2, WEIXIN to 3 and SINA to 1; any other platform keeps 0.
            int resType = 0;
            if (thirdPartyType == Platform.QQ) {
                resType = 2;
            } else if (thirdPartyType == Platform.WEIXIN) {
                resType = 3;
            } else if (thirdPartyType == Platform.SINA) {
                resType = 1;
            }
            String otherId = thirdPartyUser.getOtherId();
            String tokenCode = thirdPartyUser.getTokenCode();
            String tokenSecret = thirdPartyUser.getTokenSecret();
            String nick = thirdPartyUser.getNick();
            presenter.api.register(resType, otherId, tokenCode,
                    tokenSecret, nick, new BindCheckCallback(this));

        } else {
            MessageUtils.showCenterText(presenter.context, failReason);
        }
    }

}
