/*
 * Lays children out left to right and wraps to a new row when the next child, with its horizontal
 * margins, would pass the available width; rows can be capped by count and spaced apart
 * vertically. onMeasure measures every child and adds up row widths and heights to size the
 * container. onLayout repeats the same wrapping over the measured sizes, fills the shared per-row
 * lists mAllViews and mLineHeight, then places each row below the previous one. Both passes cast
 * child params to MarginLayoutParams, which the two generateLayoutParams overrides supply.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.zenravio.yizhong.R;

public class FlowLayout extends ViewGroup {

    /**
     * Extra vertical gap added per row, in pixels, rounded to the nearest int where it is used.
     */
    private float linePadding;
    /**
     * Row cap; 0 or a negative value means no cap, because both passes test it only when it is
     * greater than 0.
     */
    private int maxLines = 0;
    /**
     * Rows of children rebuilt on every onLayout; the entry at the same index in mLineHeight is
     * that row's tallest child plus its vertical margins.
     */
    private List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout,
                defStyle, 0);
        // Attributes are read by position: index 0 is the row cap and index 1 the row gap, both 0
        // when absent, so by default there is no cap and no gap.
        maxLines = a.getInteger(0, 0);

        linePadding = a.getDimension(1, 0);
        a.recycle();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        final LayoutParams layoutParams = super.generateDefaultLayoutParams();

        // Wrapping the defaults keeps children added without params valid for the
        // MarginLayoutParams casts, with all margins 0.
        return new MarginLayoutParams(layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllViews.clear();
        mLineHeight.clear();

        int width = getWidth();

        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int linewidth = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();

            int childHeight = child.getMeasuredHeight();

            // Example: width 300 and 250 already used; a child of 40 with 5 on each side gives
            // exactly 300 and still fits, 41 would wrap. A child wider than the whole width closes
            // the current row even when it is empty, which records a row of height 0.
            if (linewidth + childWidth + lp.leftMargin + lp.rightMargin > width) {
                if (maxLines > 0) {
                    // Once line maxLines is full the loop stops; that line is recorded after the
                    // loop, and the remaining children are not placed by this pass.
                    if (mLineHeight.size() + 1 >= maxLines) {
                        break;
                    }
                }
                mAllViews.add(lineViews);
                mLineHeight.add(lineHeight);

                linewidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<View>();
            }
            linewidth += childWidth + lp.leftMargin + lp.rightMargin;

            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }

        // Records the last open row, or the row that reached the cap, so there is at least one row
        // even with no children.
        mLineHeight.add(lineHeight);

        mAllViews.add(lineViews);

        int left = 0;
        int top = 0;

        int lineNum = mAllViews.size();

        for (int n = 0; n < lineNum; n++) {

            lineViews = mAllViews.get(n);
            // Example: linePadding 7.6 adds (int) 8.1 = 8 pixels below this row, including the
            // last one.
            lineHeight = mLineHeight.get(n) + (int) (linePadding + 0.5f);

            for (int k = 0; k < lineViews.size(); k++) {
                View child = lineViews.get(k);
                // GONE children were still counted when rows were formed; here they are only
                // skipped and do not advance left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int lt = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bt = lt + child.getMeasuredHeight();
                child.layout(lc, lt, rc, bt);
                // Advancing by both margins makes the next child start after this one's
                // rightMargin plus its own leftMargin.
                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }

            left = 0;
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call only sets a provisional size; setMeasuredDimension below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        // Counts rows, starting at 1 for the first row; it sets how many row gaps are added to the
        // height.
        int lineNum = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            // 得到child的width和height 但是注意此时要加上margin值

            int cWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;

            int cHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // 判断是换行
            if (lineWidth + cWidth > sizeWidth) {

                // Closing a row: the widest row so far is kept, the finished row's height is
                // added, and the wrapping child starts the new row.
                width = Math.max(width, Math.max(lineWidth, cWidth));

                height += lineHeight;

                lineWidth = cWidth;

                lineHeight = cHeight;

                if (maxLines > 0) {
                    // Example with maxLines 2: the second wrap finds lineNum 2 and stops, so
                    // height holds rows one and two only.
                    if (lineNum >= maxLines) {
                        break;
                    }
                }
                lineNum++;
            } else {
                // 累加
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }
            // The last child closes the final row, since no later wrap will add it.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }
        // An EXACTLY spec keeps its size; otherwise the gaps between rows are added, e.g. 3 rows
        // with 4.5 padding give (int) (9 + 0.5) = 9.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight
                : height + (int) ((lineNum - 1) * linePadding + 0.5f));
    }
}
