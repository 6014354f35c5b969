package com.zenravio.yizhong.view.widget.superRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * A list view with pull-to-refresh and a load-more footer, as the list engine drives it.
 */
public interface IRefreshLoadingView {
    void setRefreshing(boolean refreshing);

    void setLoading(boolean loading);

    RecyclerView getRecyclerView();

    void setAdapter(RecyclerView.Adapter adapter);

    void setOnLoadListener(OnLoadListener listener);

    void setLoadMoreEnable(boolean enable);

    void setFooterLoadMoreOverText(String text);

    /**
     * No more pages: the footer shows the end text and load-more stops until setLoadMoreEnable(true).
     */
    void promptEnd();

    void promptEmpty(String message);

    Context getContext();
}
