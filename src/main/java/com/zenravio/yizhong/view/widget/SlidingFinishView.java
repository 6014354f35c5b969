/*
 * attachToActivity moves the decor view's first child into this layout and puts this layout in its
 * place, so it needs the content already set. Touches reach the content until a move goes right by
 * more than the touch slop and by more than twice its vertical distance. From then on, this view
 * slides the content with the finger. On release past a third of the width, the content animates
 * off to the right and the activity finishes with no transition; otherwise it slides back.
 */
package com.zenravio.yizhong.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe right to finish: attachToActivity moves the window's content into this view, which then
 * follows a rightward drag and finishes the activity when let go past a third of its width.
 */
public class SlidingFinishView extends FrameLayout {

    private Activity activity;
    private View content;
    /**
     * Raw screen coordinates of the last down, used both for the intercept test and for the drag
     * offset.
     */
    private float downX;
    private float downY;
    private final int touchSlop;

    public SlidingFinishView(Context context) {
        this(context, null);
    }

    public SlidingFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // With a touch slop of 16, a move of 40 right and 15 down intercepts (40 > 16 and
                // 40 > 30); 40 right and 25 down does not.
                return dx > touchSlop && dx > Math.abs(ev.getRawY() - downY) * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Before attachToActivity there is no content to slide.
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        // Leftward drags clamp to 0, so the content never moves left of its place.
        float dx = Math.max(0, ev.getRawX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a 1080 px wide view, the release must be more than 360 px right of the down
                // point.
                if (dx > getWidth() / 3f) {
                    content.animate().translationX(getWidth()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            activity.finish();
                            // The content has already slid off screen, so 0, 0 turns off the exit
                            // transition.
                            activity.overridePendingTransition(0, 0);
                        }
                    });
                } else {
                    content.animate().translationX(0).setListener(null);
                }
                break;
        }
        return true;
    }
}
