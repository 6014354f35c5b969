/*
 * A CoordinatorLayout behavior that slides its child down by the child's own height while a nested
 * vertical scroll consumes positive dy, and slides it back to its resting position otherwise.
 */
package com.zenravio.yizhong.view.widget.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class BottomScrollBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = "BottomScrollBehavior";
    private boolean isHided;

    public BottomScrollBehavior() {
    }

    public BottomScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hideOrShowView(View view, boolean isHide) {
        // The animator starts by itself; a translation equal to the height moves the view fully
        // below where it was laid out.
        ViewCompat.animate(view)
                .translationY(isHide ? view.getHeight() : 0);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Each scroll step decides again, so any step with zero or negative consumed dy shows the
        // view.
        boolean isHided = dyConsumed > 0;
        hideOrShowView(view, isHided);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true for vertical scrolls is what makes the layout deliver onNestedScroll to
        // this behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
