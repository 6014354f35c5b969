/*
 * Reloads the city choice list on pull-to-refresh by calling the activity's initData; load-more
 * requests are ignored.
 */
package unnamed;

import com.zenravio.yizhong.view.module.main.CityChooseActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

public class CityChooseLoadListener implements OnLoadListener {
    final CityChooseActivity activity;

    public CityChooseLoadListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.initData();
    }

    @Override
    public void onLoadMore() {
    }
}
