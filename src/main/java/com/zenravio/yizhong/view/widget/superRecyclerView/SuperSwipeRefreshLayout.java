/*
 * Lets the user push the content up past its end to reveal a footer and start a load.
 * onInterceptTouchEvent records where the finger went down and takes over the gesture only when
 * the content cannot scroll further down and the finger has moved up more than the touch slop.
 * onTouchEvent then moves the content and the footer together through updatePush, which also
 * reports the distance to the listener. On release, a push of at least footer height holds there,
 * sets loadMore and calls onLoadMore. While loadMore is set, no new push starts until the owner
 * calls setLoadMore(false).
 */
package com.zenravio.yizhong.view.widget.superRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child (its first child). Pushing up past the child's end drags the content
 * up and shows the footer view below it; letting go once the footer shows whole asks the listener
 * to load more.
 */
public class SuperSwipeRefreshLayout extends FrameLayout {

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private OnPushLoadMoreListener pushLoadMoreListener;
    private View footerView;
    private boolean refreshEnable = true;
    private boolean loadMore;
    private float downY;
    private int pushDistance;
    /**
     * The system's minimum drag distance; it gates interception, and four times it is the fallback
     * threshold while the footer has no height.
     */
    private final int touchSlop;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Pull-down refresh; this layout offers no refresh callback, so only the flag is kept.
     */
    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    /**
     * Any earlier footer is removed first; the new one starts hidden and pinned to the bottom, and
     * getTarget skips it.
     */
    public void setFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushLoadMoreListener = listener;
    }

    /**
     * false ends a load: the content and footer go back to rest.
     */
    public void setLoadMore(boolean loadMore) {
        // Clearing the flag both ends the load and re-enables interception of new pushes.
        this.loadMore = loadMore;
        if (!loadMore) {
            updatePush(0);
        }
    }

    /**
     * The first child that is not the footer; with no such child this is null and pushes are never
     * intercepted.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != footerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The content moves up by distance, while the footer starts one footer height below the bottom
     * edge and rises by the same amount. For example, with a 120px footer and a distance of 60,
     * the footer sits at +60 and shows half. The listener is told only for positive distances, so
     * a reset to 0 is silent.
     */
    private void updatePush(int distance) {
        pushDistance = distance;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(-distance);
        }
        if (footerView != null) {
            footerView.setVisibility(distance > 0 ? VISIBLE : GONE);
            footerView.setTranslationY(footerView.getHeight() - distance);
        }
        if (pushLoadMoreListener != null && distance > 0) {
            pushLoadMoreListener.onPushDistance(distance);
            pushLoadMoreListener.onPushEnable(distance >= footerHeight());
        }
    }

    /**
     * Before layout the footer's height is 0; with a touch slop of 24, the threshold is then 96.
     */
    private int footerHeight() {
        return footerView == null || footerView.getHeight() == 0 ? touchSlop * 4 : footerView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // During a load, without a listener, or without content, the child keeps every touch.
        if (loadMore || pushLoadMoreListener == null || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // downY minus the current y is positive when the finger moves up.
                return !target.canScrollVertically(1) && downY - ev.getY() > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN makes the later MOVE and UP events arrive here.
                return true;
            // The distance counts from the DOWN position, so a finger 300px above it gives a push
            // of 150; dragging back below the start clamps to 0.
            case MotionEvent.ACTION_MOVE:
                // half of the finger's travel, so the content follows with some resistance
                updatePush((int) Math.max(0, (downY - ev.getY()) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A push short of the threshold, or one with no listener, springs back to 0;
                // otherwise it rests at exactly footer height while loading.
                boolean enough = pushDistance >= footerHeight();
                updatePush(enough && pushLoadMoreListener != null ? footerHeight() : 0);
                if (enough && pushLoadMoreListener != null) {
                    // Set before the callback, so a push cannot start again until
                    // setLoadMore(false) is called.
                    loadMore = true;
                    pushLoadMoreListener.onLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
