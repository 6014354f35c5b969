package unnamed;

import com.zenravio.yizhong.view.module.person.reserve.ReserveManagementWebActivity;

/**
 * The management page's title event (3): the event's title goes on the title stack and shows.
 */
public class ReserveRefreshRunnable implements Runnable {
    final ReserveManagementWebActivity activity;

    public ReserveRefreshRunnable(ReserveManagementWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateTitle(activity.jsFeedback.param1);
    }
}
