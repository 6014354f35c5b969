/*
 * Builds a SwipeRefreshLayout holding a RecyclerView with a vertical LinearLayoutManager, and
 * gives the RecyclerView a WrapAdapter. The WrapAdapter lists the header views, then the rows of
 * the adapter set by setAdapter, then one footer row. The swipe calls the listener's onRefresh.
 * loadMore calls onLoadMore and sets the loading flag, which stays on until the caller calls
 * setLoading(false), promptEnd or promptEmpty. The footer follows the state: moreLoading during a
 * load, loading with auto load-more on, moreButton with it off, and moreEnd or empty after the
 * prompts.
 */
package com.zenravio.yizhong.view.widget.superRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh, header rows and a load-more footer row.
 * The footer row sits right after the adapter's items (position headers + itemCount); reaching it
 * by scrolling loads more when auto load-more is on, a tap on it loads more otherwise.
 */
public class DRecyclerView extends FrameLayout implements IRefreshLoadingView {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final TigerRecyclerFooter footer;
    private final List<View> headers = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private RecyclerView.Adapter adapter;
    /**
     * Gets onRefresh from the swipe and onLoadMore from loadMore; while it is null, neither fires.
     */
    private OnLoadListener loadListener;
    /**
     * Turned off by promptEnd; setLoadMoreEnable(true) turns it on again.
     */
    private boolean loadMoreEnable = true;
    private boolean autoLoadMore = true;
    /**
     * On from loadMore until the caller ends the load, and while it is on, loadMore does nothing.
     */
    private boolean loading;

    public DRecyclerView(Context context) {
        this(context, null);
    }

    public DRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footer = new TigerRecyclerFooter(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with the auto load-more look, matching autoLoadMore's initial true.
        footer.loading();
        // A tap calls loadMore in both modes and goes through the same checks.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadListener != null) {
                    loadListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The footer has a parent only while its row is attached to the RecyclerView. Any
                // nonzero scroll then calls loadMore, whose flags stop repeat requests.
                if (autoLoadMore && (dx != 0 || dy != 0) && footer.getParent() != null) {
                    loadMore();
                }
            }
        });
        recyclerView.setAdapter(wrapAdapter);
    }

    /**
     * Asks the listener for the next page unless load-more is off, a load or refresh runs, or the
     * list is empty.
     */
    private void loadMore() {
        // The adapter's own count is checked, so a list with only headers and the footer never
        // loads more.
        if (loadMoreEnable && !loading && !refreshLayout.isRefreshing() && loadListener != null
                && adapter != null && adapter.getItemCount() > 0) {
            // The flag is set before the call, so a listener that finishes at once with
            // setLoading(false) leaves the state right.
            setLoading(true);
            loadListener.onLoadMore();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // This switches only the footer's look; promptEnd and promptEmpty set their own looks
        // without coming here.
        if (loading) {
            footer.moreLoading();
        } else if (autoLoadMore) {
            footer.loading();
        } else {
            footer.moreButton();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer moves from the old adapter to the new one, so changes to the old one no
        // longer refresh this list.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(wrapAdapter.observer);
        }
        // Set again, so that rows held for the old adapter are dropped, not bound by the new one.
        recyclerView.setAdapter(wrapAdapter);
    }

    @Override
    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        // The footer look is reset only when no load runs, which also clears the look promptEnd
        // left; disabling leaves the footer as it is.
        if (enable && !loading) {
            setLoading(false);
        }
    }

    @Override
    public void setFooterLoadMoreOverText(String text) {
        footer.setLoadingMoreText(text);
    }

    @Override
    public void promptEnd() {
        // Scrolling to the footer asks for no more pages until setLoadMoreEnable(true).
        loadMoreEnable = false;
        loading = false;
        footer.moreEnd();
    }

    @Override
    public void promptEmpty(String message) {
        // Ends the load but, unlike promptEnd, keeps load-more on.
        loading = false;
        footer.empty(message);
    }

    public void addHeader(View header) {
        // The same view added twice is ignored, since one view can't fill two rows.
        if (headers.contains(header)) {
            return;
        }
        // The header becomes a row of the RecyclerView, so it needs RecyclerView.LayoutParams.
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headers.add(header);
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeHead() {
        headers.clear();
        wrapAdapter.notifyDataSetChanged();
    }

    public boolean isHeaderAdd() {
        return !headers.isEmpty();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The footer row that shows the load-more prompts.
     */
    public View getPromptView() {
        return footer;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        // Switches the footer look to the new mode unless a load runs, whose look is kept.
        if (!loading) {
            setLoading(false);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /**
     * Headers, then the adapter's items, then the footer. Any change of the adapter refreshes all
     * rows, since adapters report positions with or without their own header offset.
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The footer type sits near the bottom of the int range; the header types, through
         * wrap-around below, sit near the top.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

        /**
         * Each kind of change from the wrapped adapter becomes a full notifyDataSetChanged.
         */
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        private int innerCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // int arithmetic wraps here: TYPE_HEADER - 2 is Integer.MAX_VALUE - 1, so header 0
                // gets MAX_VALUE - 1 and header 1 gets MAX_VALUE - 2. onCreateViewHolder reverses
                // the same sum to find the index.
                return TYPE_HEADER - 2 - position;
            }
            int inner = position - headers.size();
            // Only the last position falls past the adapter's items and gets the footer type;
            // others take the adapter's type at the position minus the header count.
            return inner < innerCount() ? adapter.getItemViewType(inner) : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return fixedHolder(footer);
            }
            // Takes only the types that the current headers produce: with 2 headers, MAX_VALUE - 2
            // and MAX_VALUE - 1. Any other type goes to the adapter.
            if (viewType < TYPE_HEADER - 1 && viewType >= TYPE_HEADER - 1 - headers.size()) {
                return fixedHolder(headers.get(TYPE_HEADER - 2 - viewType));
            }
            // With no adapter, every row is a header or the footer, so this line is not reached.
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int inner = position - headers.size();
            // Header and footer holders have nothing to bind; their views are used as they are.
            if (!(holder instanceof FixedHolder) && inner >= 0 && inner < innerCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public int getItemCount() {
            // The + 1 is the footer row, present even when the adapter is empty or unset.
            return headers.size() + innerCount() + 1;
        }
    }

    /**
     * Header and footer views are single instances: a new holder takes the view from its old one.
     */
    private static RecyclerView.ViewHolder fixedHolder(View view) {
        // A header or the footer can still sit in an old holder's row, and a view can have only
        // one parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new FixedHolder(view);
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // The holder of a shared single view is kept out of the recycle pool, so it is never
            // handed to another position.
            setIsRecyclable(false);
        }
    }
}
