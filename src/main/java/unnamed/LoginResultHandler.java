/*
 * Shared result handler for phone login, registration, password change and binding, each with its
 * own success and failure message resources.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.User;

class LoginResultHandler implements StatusCallback {
    final LoginPresenter presenter;
    private int successResId;
    private int failResId;

    public LoginResultHandler(LoginPresenter presenter, int successResId, int failResId) {
        this.presenter = presenter;
        this.successResId = successResId;
        this.failResId = failResId;
    }

    @Override
    public void onResult(boolean loginSuccess, String failReason) {
        presenter.hideLoading();
        User tempUser = presenter.api.getUser();
        // Success needs both the flag and a stored user. Otherwise failReason is shown, or
        // failResId when failReason is null.
        if (loginSuccess && tempUser != null) {
            presenter.finishLoginWithResult(tempUser, successResId);
        } else {
            if (failReason != null) {
                MessageUtils.showCenterText(presenter.context, failReason);
            } else {
                MessageUtils.showCenterToastRes(presenter.context, failResId);
            }
        }
    }
}
