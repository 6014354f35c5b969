package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

/**
 * Shows one of four pages over the same place: loading (at first), the loaded content, empty, or
 * error. A tap on the error page shows loading again and asks the load listener to refresh.
 * Subclasses call init() at the end of their constructor, once the owner that createLoadedView
 * reads is set; the loaded view exists from then on.
 */
public abstract class LoadingPager extends FrameLayout {

    public enum LoadResult {
        SUCCEED, ERROR, EMPTY
    }

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View loadedView;
    private TextView errorText;
    private TextView emptyText;
    private OnLoadListener loadListener;

    public LoadingPager(Context context) {
        super(context);
    }

    /**
     * Builds the loading, error and empty pages and the loaded view, and shows loading.
     */
    protected void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.layout_loading_page, this, false);
        errorView = inflater.inflate(R.layout.layout_error_page, this, false);
        errorText = (TextView) errorView.findViewById(R.id.loading_page_error_msg);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(loadingView);
                if (loadListener != null) {
                    loadListener.onRefresh();
                }
            }
        });
        emptyView = inflater.inflate(R.layout.collect_empty_page, this, false);
        emptyText = (TextView) emptyView.findViewById(R.id.loading_page_null_msg);
        loadedView = createLoadedView();
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        if (loadedView != null) {
            addView(loadedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(loadingView);
    }

    public abstract View createLoadedView();

    private void show(View page) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == page ? VISIBLE : GONE);
        }
    }

    public void setLoadingResult(LoadResult result) {
        switch (result) {
            case SUCCEED:
                show(loadedView);
                break;
            case ERROR:
                show(errorView);
                break;
            case EMPTY:
                show(emptyView);
                break;
        }
    }

    /**
     * The listener's onRefresh is the retry of the error page.
     */
    public void setLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Replaces the empty page, keeping whether it shows.
     */
    public void setEmptyView(View view) {
        int index = indexOfChild(emptyView);
        int visibility = emptyView.getVisibility();
        removeView(emptyView);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        emptyView = view;
        view.setVisibility(visibility);
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The message of the error page, and of the default empty page while it is in place.
     */
    public void setErrorText(String text) {
        errorText.setText(text);
        emptyText.setText(text);
    }
}
