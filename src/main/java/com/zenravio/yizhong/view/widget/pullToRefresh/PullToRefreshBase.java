/*
 * Calls the subclass's createRefreshableView from the constructor and adds the result as the only
 * child, filling the layout; getRefreshableView returns that same view. Because the call runs
 * during this constructor, fields of the subclass are not yet initialised when
 * createRefreshableView runs.
 */
package com.zenravio.yizhong.view.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one refreshable view, made by the subclass, filling this layout.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }
}
