/*
 * Creates the ListView from the layout attributes with the list id, then watches its scrolling.
 * onScroll records whether the last item is on screen and clears the reported flag when it is not.
 * When scrolling comes to rest with the last item visible and not yet reported, the listener is
 * called once. It is called again only after the last item leaves the screen and comes back.
 */
package com.zenravio.yizhong.view.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports once each time its last item comes into view.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private OnLastItemVisibleListener lastItemVisibleListener;
    private boolean lastItemVisible;
    private boolean lastItemReported;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && !lastItemReported && lastItemVisibleListener != null) {
                    lastItemReported = true;
                    lastItemVisibleListener.onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 items, first visible 15 and 5 visible, 15 + 5 >= 20, so the last item
                // shows. An empty list never counts.
                lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (!lastItemVisible) {
                    lastItemReported = false;
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.lastItemVisibleListener = listener;
    }
}
