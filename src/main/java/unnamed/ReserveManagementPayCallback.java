package unnamed;

import com.zenravio.yizhong.view.module.person.reserve.ReserveManagementWebActivity;

/**
 * How the management page's Alipay payment ended goes back to the page: payResult 1 paid, 0 not
 * (with Alipay's reason shown).
 */
public class ReserveManagementPayCallback implements PayCallback {
    final ReserveManagementWebActivity activity;

    public ReserveManagementPayCallback(ReserveManagementWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.sendPayResult(1);
    }

    @Override
    public void onFailure(String msg) {
        MessageUtils.showCenterText(activity, msg);
        activity.sendPayResult(0);
    }
}
