package unnamed;

import com.zenravio.yizhong.view.module.shop.reserve.ReserveWebActivity;

/**
 * After the page's back event (5) has gone two pages back: the event is done.
 */
public class ReserveBackTask implements Runnable {
    final ReserveWebActivity activity;

    public ReserveBackTask(ReserveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReserveWebActivity.assignJsEventFeedback(activity, null);
    }
}
