/*
 * Hears new hot words from SearchHistoryManager. It stores them on SearchActivity and rebuilds the
 * hot-word section of its adapters, passing a newly created history listener. Errors are ignored.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Hotword;
import com.zenravio.yizhong.view.module.shop.search.SearchActivity;

import java.util.List;

/**
 * Hot words from the server replace the ones shown on the search page.
 */
public class SearchHistoryListener implements ApiCallback<List<Hotword>> {
    final SearchActivity activity;

    public SearchHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Hotword> hotWords) {
        SearchActivity.setHotWords(activity, hotWords);
        SearchActivity.getAdapters(activity).initHotWords(hotWords, SearchActivity.createHistoryListener(activity));
    }

    @Override
    public void onError(String error) {
    }
}
