/*
 * Draws a row of page-indicator dots: one inactive circle per page and a single active circle
 * whose position follows a paging view. The paging view is reached through the ViewFlow interface,
 * which supplies the page count and child width; it reports movement via onScrolled (smooth mode)
 * or onSwitched (snap mode), and each call redraws the dots. When a fade-out time is set, an
 * AsyncTask counts down after each update and then plays a fade animation whose end hides the view
 * until the next update shows it again.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenravio.yizhong.R;

public class CircleFlowIndicator extends View implements Animation.AnimationListener {
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;

    /**
     * All radii and spacing are in pixels; the attribute constructor overwrites them, while the
     * plain constructor keeps these values.
     */
    private float mRadius = 4;
    private float mRadiusInactive = 4;
    private float mRadiusActive = 4;
    private float spacing = 4;

    /**
     * Fade delay counted in 1 ms sleeps by FadeTimer; 0 or less disables fading.
     */
    int fadeOutTime = 0;

    private FadeTimer timer;

    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewFlow viewFlow;
    private int currentScroll = 0;
    private int currentPosition = 0;
    private int flowWidth = 0;
    Animation animation;
    /**
     * Receives the fade animation's callbacks; by default this view, whose onAnimationEnd hides
     * the indicator.
     */
    public Animation.AnimationListener animationListener = this;

    private boolean mCentered = false;
    private boolean mSnap = false;

    public CircleFlowIndicator(Context context) {
        super(context);
        this.initColors(Color.WHITE, Color.WHITE, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);

        // The numeric indices are positions in R.styleable.CircleFlowIndicator and must stay in
        // step with that array's order.
        int activeType = typedArray.getInt(7, STYLE_FILL);
        int activeColor = typedArray.getColor(1, Color.WHITE);
        int inactiveType = typedArray.getInt(6, STYLE_STROKE);
        int inactiveColor = typedArray.getColor(2, 0x44FFFFFF);

        mRadius = typedArray.getDimension(0, 4);
        mRadiusActive = mRadiusInactive = mRadius;
        spacing = typedArray.getDimension(3, 4);
        // Turns the gap between dot edges into a centre-to-centre step: radius 4 and gap 4 give
        // spacing 12.
        spacing = spacing + 2 * mRadiusActive;

        fadeOutTime = typedArray.getInt(5, 0);

        mCentered = typedArray.getBoolean(4, false);
        mSnap = typedArray.getBoolean(8, false);
        typedArray.recycle();

        this.initColors(activeColor, inactiveColor, activeType, inactiveType);
    }

    /**
     * Sets each paint's style and colour. For a stroked style the matching radius shrinks by half
     * the stroke width, so the outline's outer edge stays at the nominal radius.
     */
    private void initColors(int active, int inactive, int activeType, int inactiveType) {

        switch (inactiveType) {
            case STYLE_FILL:
                mPaintInactive.setStyle(Paint.Style.FILL);
                break;
            case STYLE_STROKE:
            default:
                mPaintInactive.setStyle(Paint.Style.STROKE);
                float strokeWidth = mPaintInactive.getStrokeWidth();
                if (strokeWidth == 0f) {
                    // A stroke width of 0 means a hairline, so 1/density is used for the
                    // adjustment: density 2 gives 0.5, shrinking the radius by 0.25.
                    strokeWidth = 1f / getResources().getDisplayMetrics().density;
                }
                mRadiusInactive -= strokeWidth / 2;
                break;
        }
        mPaintInactive.setColor(inactive);

        switch (activeType) {
            case STYLE_STROKE:
                mPaintActive.setStyle(Paint.Style.STROKE);
                float strokeWidth = mPaintInactive.getStrokeWidth();
                if (strokeWidth == 0f) {
                    strokeWidth = 1f / getResources().getDisplayMetrics().density;
                }
                mRadiusActive -= strokeWidth / 2;
                break;
            case STYLE_FILL:
            default:
                mPaintActive.setStyle(Paint.Style.FILL);
                break;
        }
        mPaintActive.setColor(active);
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the height from the circle diameter and padding
            result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the width according the views count
            final int count = (null != viewFlow) ? viewFlow.getViewsCount() : 3;
            // First dot's diameter plus one spacing step per further dot: 3 dots, radius 4,
            // spacing 12 give 8 + 24 = 32 plus horizontal padding.
            result = (int) (getPaddingLeft() + getPaddingRight()
                    + 2 * mRadius + (count - 1) * spacing);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void setFillColor(int color) {
        mPaintActive.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mPaintInactive.setColor(color);
        invalidate();
    }

    /**
     * Needs a non-null ViewFlow because its child width is read immediately; this also starts or
     * restarts the fade countdown.
     */
    public void setViewFlow(ViewFlow view) {
        resetTimer();
        viewFlow = view;
        flowWidth = viewFlow.getChildWidth();
        invalidate();
    }

    /**
     * A timer that is still counting is rewound to zero instead of being replaced; a finished one
     * (_run false) is replaced by a new AsyncTask.
     */
    private void resetTimer() {
        if (fadeOutTime > 0) {
            if (null != timer && timer._run) {
                timer.resetTimer();
            } else {
                timer = new FadeTimer();
                timer.execute();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Must use the same count rule as measureWidth so that the drawn dots match the measured
        // width.
        final int count = (null != viewFlow) ? viewFlow.getViewsCount() : 3;

        // Draw stroked circles
        final float offsetX = getPaddingLeft() + mRadius;
        final float offsetY = getPaddingTop() + mRadius;
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float dx = offsetX;
            canvas.drawCircle(dx + iLoop * spacing, offsetY, mRadiusInactive,
                    mPaintInactive);
        }

        // Snap mode jumps straight to the selected dot. Otherwise the scroll is added as a
        // fraction of one step: position 1, scroll 240, child width 480, spacing 12 give 12 + 6 =
        // 18 before offsetX.
        float cx = 0;
        if (mSnap) {
            cx = currentPosition * spacing;
        } else if ((0 != flowWidth)) {
            cx = currentPosition * spacing + (spacing * currentScroll)
                    / flowWidth;
        }
        cx += offsetX;
        canvas.drawCircle(cx, offsetY, mRadiusActive, mPaintActive);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    /**
     * Reads the child width from viewFlow, so setViewFlow must have run first. In snap mode it
     * only records the offset, and redraws come from onSwitched.
     */
    public void onScrolled(int h) {
        currentScroll = h;
        flowWidth = viewFlow.getChildWidth();
        if (!mSnap) {
            setVisibility(View.VISIBLE);
            resetTimer();
            invalidate();
        }
    }

    /**
     * current datum has been switched to an other item;
     */
    public void onSwitched(View view, int position) {
        // The position is always stored, but in smooth mode no redraw happens here, so the next
        // onScrolled draws it.
        currentPosition = position;
        if (mSnap) {
            setVisibility(View.VISIBLE);
            resetTimer();
            invalidate();
        }
    }

    /**
     * Runs the fade delay off the UI thread, then starts the fade animation on the UI thread in
     * onPostExecute.
     */
    private class FadeTimer extends AsyncTask<Void, Void, Void> {
        private int timer = 0;
        boolean _run = true;

        public FadeTimer() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each pass sleeps about 1 ms and counts up; the loop stops when the count equals
            // fadeOutTime, so resetTimer's reset to zero lengthens the wait.
            while (_run) {
                try {
                    Thread.sleep(1);
                    timer++;
                    if (timer == fadeOutTime) {
                        _run = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Uses the platform fade_out animation; the listener set here decides what happens
            // when it finishes.
            animation = AnimationUtils.loadAnimation(getContext(),
                    android.R.anim.fade_out);
            animation.setAnimationListener(animationListener);
            startAnimation(animation);
        }

        public void resetTimer() {
            timer = 0;
        }
    }

    /**
     * Implemented by the paging view that drives this indicator: it supplies the number of dots
     * and the page width used to scale scroll offsets.
     */
    public interface ViewFlow {
        int getViewsCount();

        int getChildWidth();
    }
}
