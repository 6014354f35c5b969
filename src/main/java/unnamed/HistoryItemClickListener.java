/*
 * Fills the search box with the tapped hot word and starts a search for it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.zenravio.yizhong.data.bean.Hotword;
import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

/**
 * A hot word goes into the search box and is searched.
 */
public class HistoryItemClickListener implements OnItemClickListener {
    final SearchActivity activity;

    public HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, int adapterPosition) {
        // position indexes the activity's hot word list directly, and the entry is cast to
        // Hotword.
        String keyword = ((Hotword) SearchActivity.getHotWords(activity).get(position)).name;
        EditText input = SearchActivity.getSearchInput(activity);
        input.setText(keyword);
        // Puts the cursor after the word, so further typing adds to its end.
        input.setSelection(keyword.length());
        SearchActivity.searchWith(activity, keyword);
    }
}
