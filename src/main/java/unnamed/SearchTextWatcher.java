/*
 * Watches the text of SearchActivity's input; only the after-change hook acts, and the other two
 * hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

/**
 * The clear button shows while there is text; emptied text brings back the hot words and history.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after every change, so typing, pasting and clearing all update the button.
        SearchActivity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (s.length() == 0) {
            // Only an empty field triggers the reload; any non-empty text leaves the current
            // results in place.
            SearchActivity.reloadResults(activity);
        }
    }
}
