/*
 * Clears the stored search history through SearchActivity's SearchHistoryManager. It then resets
 * the history adapter from what is now stored, which is an empty list.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

/**
 * The clear row empties the search history.
 */
public class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchHistoryManager history = SearchActivity.getSearchHistory(activity);
        history.clear();
        SearchActivity.getAdapters(activity).historyAdapter.setData(history.getHistory());
    }
}
