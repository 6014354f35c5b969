/*
 * Handles IME actions from SearchActivity's input field; only the search action is consumed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

/**
 * The keyboard's search key searches for the typed keyword (nothing for blank text).
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action lets the editor's default handling run.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        String keyword = v.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            SearchActivity.searchWith(activity, keyword);
        }
        // The search action is consumed even for blank text; for example, two spaces trim to
        // empty, so no search runs and nothing else handles the key.
        return true;
    }
}
