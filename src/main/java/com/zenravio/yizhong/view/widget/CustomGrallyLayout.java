/*
 * Lays its children out in one horizontal row of equal-width items and lets the user drag, fling
 * or tap to bring one of them to the centre. onMeasure sizes each child from the view width and
 * the visible-item count. onLayout places the children and records in leftPosition the scroll
 * offset that centres each one. Touch events feed a GestureDetector that scrolls and flings; on
 * release, moveToDest starts a Scroller whose frames computeScroll applies while it updates
 * centerPos. setRotateAnima lifts and enlarges the items near the centre, and currSelectPos (the
 * committed target) and centerPos (the nearest item) are reported to PageChangedListener.
 */
package com.zenravio.yizhong.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.widget.CircleFlowIndicator.ViewFlow;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger;
import com.zenravio.yizhong.R;

public class CustomGrallyLayout extends ViewGroup implements View.OnClickListener, ViewFlow {

    private static final String TAG = "CustomGrallyLayout";
    private GestureDetector detector;
    protected boolean isFling;
    private static final int rotateDegree = 30;

    /**
     * Child count captured in onMeasure; layout, clamping and the animation loop use this snapshot
     * rather than getChildCount().
     */
    private int chidCount;
    int currSelectPos = 0;
    /**
     * Index of the item nearest the centre, recomputed from the drag or animation offset; a plain
     * ACTION_UP snaps to it.
     */
    int centerPos = 0;
    private int chickPos = 0;

    /**
     * Step between neighbouring items (child width plus margin), set in onLayout; getNextId and
     * the animation bands measure offsets in units of it.
     */
    private int maxDistance;
    private int maxTranslationY;
    private int secondMaxTranslationY;
    private float maxScale;
    private float secondMaxScale;

    private float seeChildCount;
    private int helfScreenChildCount;//一半屏幕内能看见的字view个数，含中间数
    private float childWidth;
    private float aspectRatio;

    private int margin;
    private int paddingTop;
    private int paddingBottom;
    private int widthSize;
    private boolean isFirstDraw = true;
    private int firstX = 0;

    private Scroller mScroller;
    /**
     * Scroll offset that centres item i: 0 for item 0, then one child width plus two margins more
     * per item.
     */
    private List<Integer> leftPosition;
    private PageChangedListener mPageChangedListener;
    private Context mContext;
    private OnPageItemClickListener mItemClickListener;

    private boolean isClick;
    private long lastClickTime;

    public CustomGrallyLayout(Context context) {
        this(context, null);
    }

    public CustomGrallyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGrallyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData(attrs);
        initView();
        // Overrides the margin read in initData, so all spacing and offsets below are computed
        // with a margin of 0.
        margin = 0;
    }

    public void setCurrSelectIndex(int pos) {
        this.currSelectPos = pos;
    }


    public void setOnPageItemClickListener(OnPageItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Turns a horizontal offset into an index relative to currSelectPos. Offsets within 0.3 steps
     * keep the current item; otherwise the step count is rounded with a 0.3 threshold, and a
     * positive offset (finger moved right) goes to lower indices. With maxDistance 216, dis 108
     * gives rate 0.5, (int)1.2 = 1, so currSelectPos-1; dis -300 gives rate -1.39, (int)-2.09 =
     * -2, so currSelectPos+2. The result is then clamped to the child range.
     */
    final int getNextId(float dis) {
        int result = currSelectPos;
        float rate = dis / maxDistance;
        if (Math.abs(rate) <= 0.3)
            return result;
        int contact = (rate >= 0) ? (int) (rate + 0.7) : (int) (rate - 0.7);
        result = currSelectPos - contact;
        result = result < 0 ? 0 : result >= chidCount ? chidCount - 1 : result;
        return result;
    }


    private void initData(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomGrallyLayout);
        margin = (int) typedArray.getDimension(0, ImageLoader.dp2px(mContext, 20));
        paddingTop = (int) typedArray.getDimension(1, ImageLoader.dp2px(mContext, 20));
        paddingBottom = (int) typedArray.getDimension(2, ImageLoader.dp2px(mContext, 20));

        // Number of items that fit across the width, default 5; onMeasure divides the width by it,
        // so it may be fractional.
        seeChildCount = typedArray.getFloat(3, 5);

        aspectRatio = typedArray.getFloat(4, 1 / 1.0f);
        typedArray.recycle();

        // Rounds half the visible count: 5 gives (int)3.0 = 3, 4 gives (int)2.5 = 2.
        helfScreenChildCount = (int) (seeChildCount / 2f + 0.5);

        maxTranslationY = ImageLoader.dp2px(mContext, 40);//最大平移距离
        secondMaxTranslationY = ImageLoader.dp2px(mContext, 10);//次大平移距离
        maxScale = 0.4f;
        secondMaxScale = 0.12f;

    }

    private void initView() {
        // onDraw scrolls to the preset index, so it must run even without a background.
        setWillNotDraw(false);
        mScroller = new Scroller(mContext);
        detector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                isFling = true;
                // A tenth of the fling velocity serves as the offset: 3000 px/s becomes 300 px,
                // which with 216 px items moves two items toward lower indices. If that leaves the
                // index unchanged, the item the drag reached is used.
                int destPos = getNextId(velocityX / 10);
                destPos = destPos == currSelectPos ? centerPos : destPos;
                moveToDest(destPos);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Logger.log("distanceX", distanceX + "--distanceX");
                // distanceX is the previous minus the current finger position, so the content
                // follows the finger.
                scrollBy((int) distanceX, 0);
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
        setOnClickListener(this);
    }

    private boolean isFinish() {
        Context context = getContext();
        if (context == null) {
            Logger.log(TAG, "context null");
            return true;
        } else if (context instanceof Activity && ((BaseActivity) context).isFinishing()) {
            Logger.log(TAG, "context isFinishing");
            return true;
        }
        Logger.log(TAG, "context true");
        return false;
    }

    /**
     * Lifts and enlarges items by their distance from the scroll offset, in two bands of width
     * maxDistance. At distance 0 (rate 1) an item rises 50dp and scales to 1.52; at one step (rate
     * 0) both bands give 10dp and 1.12; at two steps (rate -1) the values reach 0 and 1, the
     * untouched state. Only items within helfScreenChildCount+1 on each side of centerPos are
     * updated.
     */
    private void setRotateAnima(int x) {

        float translationY;
        float scale;
        float rate;

        int startPos = centerPos - helfScreenChildCount - 1;
        int endPos = centerPos + helfScreenChildCount + 2;
        startPos = startPos <= 0 ? 0 : startPos;
        endPos = endPos >= chidCount ? chidCount : endPos;
        for (int i = startPos; i < endPos; i++) {
            View child = getChildAt(i);

            float distanceX = Math.abs(leftPosition.get(i) - getScrollX());
            rate = (maxDistance - distanceX) * 1.0f / maxDistance;
            if(distanceX < maxDistance){
                translationY = maxTranslationY * rate + secondMaxTranslationY ;
                scale = 1f + rate * maxScale + secondMaxScale;
                ViewCompat.setTranslationY(child, -translationY);
                ViewCompat.setScaleX(child, scale );
                ViewCompat.setScaleY(child, scale );
            }else if(distanceX < maxDistance *2)  {
                translationY =  secondMaxTranslationY * (rate + 1) ;
                scale = (1f  + secondMaxScale * (rate + 1) );
                ViewCompat.setTranslationY(child, -translationY);
                ViewCompat.setScaleX(child, scale );
                ViewCompat.setScaleY(child, scale );
            }
            else{

                ViewCompat.setTranslationY(child, 0);
                ViewCompat.setScaleX(child, 1 );
                ViewCompat.setScaleY(child, 1 );
            }
        }
    }

    @Override
    public void computeScroll() {
        if (isFinish()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            // Offset of the target item; index 0 and out-of-range indices use 0, which is also
            // item 0's offset.
            int lX = currSelectPos > 0 && currSelectPos < chidCount ? leftPosition.get(currSelectPos) : 0;
            //left 到 左边 view 的 distance距离
            int distance = lX - currX;
            // Runs before scrollTo, so the transforms use the previous frame's scroll offset.
            setRotateAnima(distance);
            scrollTo(currX, 0);
            centerPos = getNextId(distance);

            if (mPageChangedListener != null) {
                mPageChangedListener.onPageScroll(currSelectPos, centerPos, distance * 1.0f / maxDistance, distance / (float) maxDistance * childWidth);
            }
            // Requests another frame so computeScroll keeps running until the Scroller finishes.
            invalidate();
        }
    }

    @Override
    public int getChildWidth() {
        return (int) childWidth;
    }

    public PageChangedListener getPageChangedListener() {
        return mPageChangedListener;
    }

    @Override
    public int getViewsCount() {
        return getChildCount();
    }

    public void invalidateCurrentPage() {
        setRotateAnima(0);
    }

    public void moveToDest(int pos) {
        if (isFinish()) {
            return;
        }
        if (pos < 0) {
            pos = 0;
        } else if (pos >= chidCount) {
            if (chidCount < 1) {
                pos = 0;
            } else {
                pos = chidCount - 1;
            }
        }
        currSelectPos = pos;
        // Delta from the current offset to item pos, rounded: with 216 px items, pos 2 and scrollX
        // 100 give 432 - 100 = 332. That number also serves as the duration in milliseconds, so a
        // zero delta takes 0 ms.
        int dest = (int) (currSelectPos * childWidth + margin * currSelectPos * 2 - getScrollX() + 0.5f);
        int curX = getScrollX();
        mScroller.startScroll(curX, 0, dest, 0, Math.abs(dest));
        invalidate();
        // centerPos and the listener are updated when the animation starts, not when it ends.
        centerPos = currSelectPos;
        if (mPageChangedListener != null) {
            mPageChangedListener.onPageScrolled(currSelectPos);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks without a tap resolved on ACTION_UP are ignored, and clearing the flag makes one
        // tap fire one item click.
        if (isClick) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(chickPos, getChildAt(chickPos));
            }
            isClick = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Deferred until the first draw so the scroll uses sizes from the first layout; index 0
        // needs no scroll but still notifies the listener.
        if (isFirstDraw) {
            isFirstDraw = false;
            if (currSelectPos != 0) {
                moveToDest(currSelectPos);
            }else if (mPageChangedListener != null) {
                mPageChangedListener.onPageScrolled(currSelectPos);
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (leftPosition == null) {
            leftPosition = new ArrayList<>();
        }
        leftPosition.clear();
        int left = 0;
        int startLeft = 0;
        // Left edge of item 0 that centres it at scroll 0: width 1080 and child width 216 give
        // (int)(864.5 / 2) = 432 with margin 0.
        if (chidCount > 0) {
            //居中显示
            startLeft = (int) ((getMeasuredWidth() - childWidth + 0.5f) / 2 - margin);
        }
        for (int i = 0; i < chidCount; i++) {
            View childAt = getChildAt(i);
            int cLeft = startLeft + left;
            int width = (int) (childWidth + 0.5f);

            // Each child spans cLeft+margin to cLeft+width, so a positive margin narrows the
            // laid-out box.
            childAt.layout(cLeft + margin, paddingTop, cLeft + width, paddingTop + childAt.getMeasuredHeight());

            leftPosition.add(i, left);
            left += width + margin * 2;
        }
        setRotateAnima(0);
        maxDistance = (int) (childWidth + margin + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        chidCount = getChildCount();
        // Equal share per item, for example 1080 / 5 = 216 px; the height follows aspectRatio, so
        // a ratio of 1 gives 216 px.
        childWidth = widthSize / seeChildCount;
        float heightSize = childWidth / aspectRatio;
        for (int i = 0; i < chidCount; i++) {
            View childAt = getChildAt(i);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            childAt.measure(MeasureSpec.makeMeasureSpec((int) (childWidth + 0.5f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (heightSize + 0.5f), MeasureSpec.EXACTLY));
        }
        // The view's height is the item height plus top and bottom padding: 216 px + 2 × 20dp with
        // the defaults.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (heightSize + 0.5f + paddingTop + paddingBottom), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP the base class posts performClick, so onClick normally runs after isClick
        // and chickPos are set below.
        super.onTouchEvent(event);
        requestDisallowInterceptTouchEvent(true);
        if (detector != null) {
            // The detector runs before the switch, so on ACTION_UP a fling has already set isFling
            // and started its scroll.
            detector.onTouchEvent(event);
        }
        lastClickTime = System.currentTimeMillis();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstX = (int) event.getX();
                if (mPageChangedListener != null) {
                    mPageChangedListener.onStartPageScroll(currSelectPos, maxDistance);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float backDistance = event.getX() - firstX;
                centerPos = getNextId(backDistance);
                if (mPageChangedListener != null) {
                    mPageChangedListener.onPageScroll(currSelectPos, centerPos, backDistance / maxDistance, backDistance);
                }
                setRotateAnima((int) backDistance);
                break;
            case MotionEvent.ACTION_UP:
                float upDistance = event.getX() - firstX;
                if (System.currentTimeMillis() - lastClickTime < 300 && Math.abs(upDistance) < 10) {
                    isClick = true;
                    //判断点击的左右范围
                    int half = widthSize / 2;
                    // Measures the tap from the middle of the view: at x 900 in a 1080 px view,
                    // 540 - 900 = -360, rate -1.67, giving currSelectPos+2.
                    chickPos = getNextId(half - event.getX());
                } else {
                    isClick = false;
                }

                // When a fling or a tap has already settled the outcome, nothing more happens
                // here; otherwise the view snaps to the item nearest the centre.
                if (!isFling && !isClick) {
                    moveToDest(centerPos);
                }
                isFling = false;
                break;
        }

        return true;
    }

    /**
     * mScroller becomes null, and computeScroll and moveToDest use it whenever isFinish reports
     * the context still active, so this belongs after the host is finishing.
     */
    public void release() {
        mScroller.abortAnimation();
        mScroller = null;
        mContext = null;
        detector = null;
        mPageChangedListener = null;
        mItemClickListener = null;
    }

    public void setPageChangedListener(PageChangedListener pageChangedListener) {
        mPageChangedListener = pageChangedListener;
    }

    /**
     * desc 功能描述：page item 的点击监听事件
     **/
    public interface OnPageItemClickListener {

        /**点击监听事件*/
        void onItemClick(int pos, View v);
    }

    /**
     * desc 功能描述：页面移动时需要执行的事件
     **/
    public interface PageChangedListener {
        /**
         * 手指触焦
         * @param  currPos
         *         pos 当前父级 居中 view 的位置
         *@param distance
         *       distance 两个相邻view之间的距离
         */
        void onStartPageScroll(int currPos, int distance);

        /**
         *
         * @param currPos
         *        当前父级 居中 view流动中的位置
         * @param destPos
         *        将要居中的view 的目标位置
         * @param backPercent
         *        backPercent backPercent < 0 是往左；backPercent > 0 是往右
         * @param backDistance
         *        backDistance 滑动的距离
         */
        void onPageScroll(int currPos, int destPos, float backPercent, float backDistance);



        /**
         * scroll done
         * pos 当前父级 居中 view 的位置
         */
        void onPageScrolled(int pos);

    }
}
