/*
 * Handles taps on SearchActivity's history rows. It tells the delete icon from the rest of the row
 * by the clicked view's id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

/**
 * A history row searches its keyword again; its delete icon drops it from the history.
 */
public class SearchItemClickListener implements OnItemClickListener {
    final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, int adapterPosition) {
        SearchHistoryManager history = SearchActivity.getSearchHistory(activity);
        if (view.getId() == R.id.iv_delete_history) {
            history.remove(position);
            // The adapter is reset from storage so its positions match the stored list again.
            SearchActivity.getAdapters(activity).historyAdapter.setData(history.getHistory());
        } else {
            String keyword = history.getHistory().get(position);
            EditText input = SearchActivity.getSearchInput(activity);
            input.setText(keyword);
            // The cursor moves to the end of the filled-in keyword before the search runs.
            input.setSelection(keyword.length());
            SearchActivity.searchWith(activity, keyword);
        }
    }
}
