package unnamed;

import com.zenravio.yizhong.data.bean.Statistics;
import com.zenravio.yizhong.view.module.person.FootStepActivity;

/**
 * Shows the counters in the footsteps header; with reloadList, changed counters also reload the
 * list (a return to the page after footsteps were added elsewhere).
 */
public class StatisticsCallback implements ApiCallback<Statistics> {
    final FootStepActivity activity;
    final boolean reloadList;

    public StatisticsCallback(FootStepActivity activity, boolean reloadList) {
        this.activity = activity;
        this.reloadList = reloadList;
    }

    @Override
    public void onSuccess(Statistics statistics) {
        if (reloadList && FootStepActivity.checkStatisticsChanged(activity, statistics)) {
            FootStepActivity.getLoader(activity).onRefresh();
        }
        FootStepActivity.applyStatistics(activity, statistics);
    }

    @Override
    public void onError(String message) {
    }
}
