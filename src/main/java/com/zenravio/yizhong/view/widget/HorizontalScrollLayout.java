/*
 * A horizontal pager that lays its children out side by side as equal-width cards, with the first
 * card placed near the centre. It scrolls between the cards by drag, fling and an animated settle,
 * and tilts the cards around the current one about the Y axis in proportion to the scroll offset.
 * onMeasure fixes the card size, and onLayout records each card's offset and the distance the
 * rotation math uses. Touches go to a GestureDetector, which scrolls and handles flings, and to
 * onTouchEvent, which rotates cards during a drag and snaps to a page on release through
 * moveToDest and the Scroller, whose progress computeScroll applies. currId is shared by all of
 * these, and mapView must run after it changes to refresh the cached neighbour views.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import com.zenravio.yizhong.R;

public class HorizontalScrollLayout extends ViewGroup implements View.OnClickListener {
    /**
     * Child count cached in onMeasure; mapView, onLayout and moveToDest use it rather than
     * querying the children again.
     */
    private int chidCount;
    private Context mContext;
    private float childWidth;
    private Scroller mScroller;
    private GestureDetector detector;
    private long lastClickTime;
    private boolean isClick;
    private OnPageItemClickListener mItemClickListener;
    protected boolean isFling;
    private PageChangedListener mPageChangedListener;
    /**
     * Index of the page being shown; it is changed by flings, by moveToDest and by the release
     * snap.
     */
    int currId = 0;
    private float scale;
    private int firstX = 0;
    /**
     * Pixel distance of one page step for the rotation and the listener ratio, set in onLayout as
     * childWidth + margin.
     */
    private int maxDistance;
    /**
     * Up to two cards on each side of currId, filled by mapView and null where no card exists at
     * that index.
     */
    private View current;
    private View next;
    private View preview;
    private View moreNext;
    private View morePre;
    private int margin;
    private int paddingTop;
    private final static int rotateDegree = 15;
    /**
     * Unshifted left offset of each card, rebuilt on every layout; computeScroll subtracts it from
     * the scroll position.
     */
    private List<Integer> leftPosition;

    public HorizontalScrollLayout(Context context) {
        this(context, null);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalScrollLayout, defStyleAttr, 0);
        // The first styleable attribute gives the gap around cards, defaulting to 0; the second
        // gives the top inset, defaulting to 51dp.
        margin = (int) typedArray.getDimension(0, 0);
        paddingTop = (int) typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51, getResources().getDisplayMetrics()));
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mScroller = new Scroller(mContext);
        detector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i("distanceX", distanceX + "--distanceX");
                // distanceX is positive when the finger moves left, so the content scrolls forward
                // with the finger.
                scrollBy((int) distanceX, 0);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                isFling = true;
                // A positive velocity means a rightward swipe, which moves to the previous page;
                // the bounds checks stop at the first and last child.
                if (velocityX > 0 && currId > 0) {
                    currId--;
                } else if (velocityX < 0 && currId < getChildCount() - 1) {
                    currId++;
                }
                mapView();
                moveToDest(currId);
                return false;
            }
        });
        setOnClickListener(this);
    }

    /**
     * Example: with chidCount 3 and currId 0, morePre and preview are null, next is child 1 and
     * moreNext is child 2. With currId 1, moreNext is null because 1 < 1 fails.
     */
    final void mapView() {
        if (getChildCount() < 1) {
            return;
        }
        if (currId > 1) {
            morePre = getChildAt(currId - 2);
        } else {
            morePre = null;
        }
        if (currId > 0) {
            preview = getChildAt(currId - 1);
        } else {
            preview = null;
        }
        current = getChildAt(currId);
        if (currId < chidCount - 1) {
            next = getChildAt(currId + 1);
        } else {
            next = null;
        }
        if (currId < chidCount - 2) {
            moreNext = getChildAt(currId + 2);
        } else {
            moreNext = null;
        }
    }

    /**
     * Each card's angle is 15° × offset/maxDistance, shifted by one step per position from the
     * current card. At offset 0 this gives morePre 30°, preview 15°, current 0°, next −15° and
     * moreNext −30°, which match the resting angles set in onLayout. At offset = maxDistance, next
     * reaches 0° and current reaches 15°.
     */
    private void setRotateAnima(int offset) {
        if (morePre != null) {
            ViewCompat.setRotationY(morePre,
                    rotateDegree * ((offset + maxDistance) * 1.0f / maxDistance * 1.0f + 1));
        }
        if (preview != null) {
            ViewCompat.setRotationY(preview,
                    rotateDegree * ((offset + maxDistance) * 1.0f / maxDistance * 1.0f));
        }
        if (current != null) {
            ViewCompat.setRotationY(current, rotateDegree * (offset * 1.0f / maxDistance * 1.0f));
        }
        if (next != null) {
            ViewCompat.setRotationY(next,
                    rotateDegree * ((offset - maxDistance) * 1.0f / maxDistance * 1.0f));
        }
        if (moreNext != null) {
            ViewCompat.setRotationY(moreNext,
                    rotateDegree * ((offset - maxDistance) * 1.0f / maxDistance * 1.0f - 1));
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            int offset = 0;
            // The offset is measured from the current card's own left position; for page 0 that
            // base is already 0.
            if (currId > 0 && currId < chidCount)
                offset = leftPosition.get(currId);
            offset = currX - offset;
            setRotateAnima(offset);
            scrollTo(currX, 0);
            if (mPageChangedListener != null) {
                mPageChangedListener.onPageScrolled(currId,
                        (offset * 1.0f / maxDistance * 1.0f));
            }
            // Requesting another draw makes computeScroll run again on the next frame until the
            // Scroller finishes.
            invalidate();
        }
    }

    public PageChangedListener getPageChangedListener() {
        return mPageChangedListener;
    }

    /**
     * Restores the resting angles of the current card and its immediate neighbours only.
     */
    public void invalidateCurrentPage() {
        if (current != null) {
            ViewCompat.setRotationY(current, 0);
        }
        if (preview != null) {
            ViewCompat.setRotationY(preview, rotateDegree * 1.0f);
        }
        if (next != null) {
            ViewCompat.setRotationY(next, -rotateDegree * 1.0f);
        }
    }

    public void moveToDest(int dest) {
        if (dest < 0) {
            dest = 0;
        } else if (dest > chidCount - 1) {
            dest = chidCount - 1;
        }
        currId = dest;
        mapView();
        if (mPageChangedListener != null) {
            mPageChangedListener.moveToDest(dest);
        }
        // The target scroll is dest × (childWidth + 2·margin), rounded. Example: childWidth 600,
        // margin 20, dest 2 and scrollX 1000 give a target of 1280 and moveX 280.
        int moveX = (int) ((dest * 1.0f) * childWidth + (margin * dest * 2) - getScrollX() + 0.5f);
        // The duration equals the distance, so the settle runs at one millisecond per pixel.
        mScroller.startScroll(getScrollX(), 0, moveX, 0, Math.abs(moveX));
        invalidate();
    }

    //point click
    @Override
    public void onClick(View v) {
        // isClick is set on ACTION_UP only for a short, nearly still tap, and it is cleared here
        // so one tap reports at most once.
        if (isClick) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(currId, getChildAt(currId));
            }
            isClick = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (leftPosition == null) {
            leftPosition = new ArrayList<>();
        }
        leftPosition.clear();
        int left = 0;
        int startX = 0;
        if (chidCount > 0) {
            // Example: width 1000, childWidth 600 and margin 20 give startX 180, so child 0 spans
            // 200 to 780 and the next card starts 640 further right.
            startX = (int) ((getMeasuredWidth() - childWidth + 0.5f) / 2 - margin);
        }
        for (int i = 0; i < chidCount; i++) {
            View child = getChildAt(i);
            int start = startX + left;
            int right = (int) (childWidth + 0.5f);
            child.layout(margin + start, paddingTop,
                    start + right,
                    paddingTop + child.getMeasuredHeight());
            leftPosition.add(i, left);
            left += (margin * 2 + right);
        }
        // Sets the resting rotation of the pages around the current one.
        mapView();
        invalidateCurrentPage();
        // The outer neighbours rest at twice the tilt, ±30°.
        if (moreNext != null) {
            ViewCompat.setRotationY(moreNext, -rotateDegree * 2);
        }
        if (morePre != null) {
            ViewCompat.setRotationY(morePre, rotateDegree * 2);
        }
        maxDistance = (int) (childWidth + margin + 0.5f);
        // Fraction of the view width covered by one card plus margin.
        scale = (childWidth + margin) / (getMeasuredWidth() * 1.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // The cached count is refreshed here, so later layout and paging use the count from the
        // last measure.
        chidCount = getChildCount();
        float coverHeight = 1;
        for (int i = 0; i < chidCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Each card is 3/5 of the width and 14/9 as tall as it is wide. Example: width 1000
            // gives 600 × 933.
            childWidth = widthSpecSize * 3.0f / 5.0f;
            coverHeight = 14 / 9.0f * childWidth;
            int right = (int) (childWidth + 0.5f);
            int bottom = (int) (coverHeight + 0.5f);
            child.measure(MeasureSpec.makeMeasureSpec(right, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom, MeasureSpec.EXACTLY));
        }
        // The height is the card height plus the top inset; with no children coverHeight stays 1.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (coverHeight + 0.5f + paddingTop), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Keeps ancestor views from taking over the horizontal drag.
        requestDisallowInterceptTouchEvent(true);
        // The detector sees each event before the switch, so onFling has already set isFling when
        // ACTION_UP reads it.
        detector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastClickTime = System.currentTimeMillis();
                firstX = (int) event.getX();
                mapView();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is positive when the finger has moved left, the same sign convention
                // as the scroll offset.
                int offset = (int) ((firstX - event.getX()));
                if (mPageChangedListener != null) {
                    mPageChangedListener.onPageScrolled(currId, (offset * 1.0f / maxDistance * 1.0f));
                }
                setRotateAnima(offset);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                float absDis = event.getX() - firstX;
                // A tap means under 300 ms between down and up and under 10 px of horizontal
                // movement.
                if (System.currentTimeMillis() - lastClickTime < 300 && Math.abs(absDis) < 10) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                // A fling has already chosen the page; otherwise a drag past half a page steps one
                // page. Example: with maxDistance 620, a 320 px rightward drag goes back one page,
                // while 300 px settles on the same page.
                if (!isFling) {
                    int destX = currId;
                    if (event.getX() - firstX > maxDistance / 2) {
                        destX--;
                    } else if (firstX - event.getX() > maxDistance / 2) {
                        destX++;
                    }
                    moveToDest(destX);
                }
                isFling = false;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnPageItemClickListener(OnPageItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setPageChangedListener(PageChangedListener listener) {
        mPageChangedListener = listener;
    }

    public interface OnPageItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface PageChangedListener {
        /**
         * transferRatio is the offset divided by maxDistance, so ±1 corresponds to one full page
         * of movement.
         */
        void onPageScrolled(int currId, float transferRatio);

        /**
         * Receives the clamped target page before the settle animation starts.
         */
        void moveToDest(int currId);
    }
}
