package unnamed;

import com.zenravio.yizhong.view.module.shop.reserve.ReserveWebActivity;

/**
 * How the reservation's Alipay payment ended goes back to the page: payResult 1 paid, 0 not (with
 * Alipay's reason shown).
 */
public class ReservePayCallback implements PayCallback {
    final ReserveWebActivity activity;

    public ReservePayCallback(ReserveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        MessageUtils.dismissProgressDialog();
        ReserveWebActivity.forwardPayResult(activity, 1);
    }

    @Override
    public void onFailure(String msg) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, msg);
        ReserveWebActivity.forwardPayResult(activity, 0);
    }
}
