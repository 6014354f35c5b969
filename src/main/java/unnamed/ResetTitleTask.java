package unnamed;

import com.zenravio.yizhong.view.module.shop.reserve.ReserveWebActivity;

/**
 * The page's title event (3): the new title goes on the title stack and shows; the event is done.
 */
public class ResetTitleTask implements Runnable {
    final ReserveWebActivity activity;

    public ResetTitleTask(ReserveWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ReserveWebActivity.refreshTitleBar(activity);
        ReserveWebActivity.setJsEventFeedback(activity, null);
    }
}
