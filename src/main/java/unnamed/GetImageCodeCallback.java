/*
 * Relays the image-code request result to a CodeCountdownCallback. On failure it also shows the
 * server's reason or a default message.
 */
package unnamed;

import com.zenravio.yizhong.R;

class GetImageCodeCallback implements StatusCallback {
    final LoginPresenter owner;
    final CodeCountdownCallback listener;

    GetImageCodeCallback(LoginPresenter owner, CodeCountdownCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String failReason) {

        if (success) {
            listener.onSuccess();
        } else {
            // The listener is told first, then the message is shown; a null failReason falls back
            // to login_get_img_code_fail.
            listener.onFailure();
            if (failReason != null) {
                MessageUtils.showCenterText(owner.context, failReason);
            } else {
                MessageUtils.showCenterToastRes(owner.context, R.string.login_get_img_code_fail);
            }
        }
    }
}
