package com.zenravio.yizhong.view.widget.superRecyclerView;

/**
 * Pull-to-refresh and load-more callbacks of a list (also the retry of a LoadingPager).
 */
public interface OnLoadListener {
    void onRefresh();

    void onLoadMore();
}
