/*
 * Supplies SearchActivity's result list as the LoadingPager's content view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.yizhong.view.module.shop.search.SearchActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

/**
 * SearchActivity's pager; its loaded view is the result list.
 */
public class SearchLoadingPager extends LoadingPager {

    final SearchActivity activity;

    public SearchLoadingPager(SearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // The activity must be assigned before init, because createLoadedView reads it if it is
        // called from there.
        init();
    }

    @Override
    public View createLoadedView() {
        return SearchActivity.getResultList(activity);
    }
}
