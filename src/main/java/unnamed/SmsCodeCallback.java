/*
 * Handles the SMS code request result. Success notifies the listener; failure stops the countdown,
 * lets the listener reset the button and shows a message.
 */
package unnamed;

import com.zenravio.yizhong.R;

class SmsCodeCallback implements StatusCallback {
    final LoginPresenter owner;
    final CodeCountdownCallback listener;

    SmsCodeCallback(LoginPresenter owner, CodeCountdownCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String failReason) {
        if (success) {
            listener.onSuccess();
        } else {
            // Cancelling first stops any later tick or onCountdownReset from overriding what
            // onFailure sets.
            owner.cancelCountdown();
            listener.onFailure();
            if (failReason != null) {
                MessageUtils.showCenterText(owner.context, failReason);
            } else {
                MessageUtils.showCenterToastRes(owner.context, R.string.login_get_code_fail);
            }
        }
    }
}
