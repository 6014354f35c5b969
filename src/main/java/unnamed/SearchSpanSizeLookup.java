package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

/**
 * Three hot words share a row of the search grid; every other row takes the whole width.
 */
public class SearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchActivity activity;

    public SearchSpanSizeLookup(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return SearchActivity.getResultList(activity).getRecyclerView().getAdapter().getItemViewType(position) == 1 ? 1 : 3;
    }
}
