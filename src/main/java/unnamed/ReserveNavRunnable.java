package unnamed;

import com.zenravio.yizhong.view.module.person.reserve.ReserveManagementWebActivity;

/**
 * The management page's back event (5): the WebView goes two pages back, as on the shop's
 * reservation page.
 */
public class ReserveNavRunnable implements Runnable {
    final ReserveManagementWebActivity activity;

    public ReserveNavRunnable(ReserveManagementWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.goBackOrForward(-2);
    }
}
