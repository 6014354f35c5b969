/*
 * Lets a grid RecyclerView take the size of its content instead of the size its parent offers, by
 * measuring every item in onMeasure and summing them. onMeasure saves the incoming specs and state
 * into fields, then measureWidthHeight asks measureScrapChild for each position's size, margins
 * and decoration insets included, and adds up rows or columns. measureScrapChild reads those saved
 * fields, so it is meaningful only inside an onMeasure pass. It returns each size through the
 * shared mMeasuredDimension buffer. Item offsets come only from the decor passed to the
 * constructor, not from decorations added to the RecyclerView.
 */
package com.zenravio.yizhong.view.widget.superRecyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

import unnamed.BaseListAdapter;
import unnamed.Logger;

public class FullyGridLayoutManagerNew extends GridLayoutManager {
    private static final String TAG = FullyGridLayoutManagerNew.class.getSimpleName();
    private int minWidth = 0;
    private int minHeight = 0;
    private BaseListAdapter adapter;
    private boolean isHeightFixed;//TODO not implement
    private int itemHeight = 0;
    private int dividerTop;
    private int dividerBottom;
    /**
     * Copies of the latest onMeasure arguments, which measureScrapChild reads.
     */
    private int heightSpec;
    private int widthSpec;
    private RecyclerView.State state;


    public FullyGridLayoutManagerNew(Context context, int spanCount, RecyclerView.ItemDecoration decor) {
        this(context, spanCount);
        this.decor = decor;
    }

    public FullyGridLayoutManagerNew(Context context, int spanCount, BaseListAdapter adapter) {
        this(context, spanCount);
        this.adapter = adapter;
    }

    public FullyGridLayoutManagerNew(Context context, int spanCount, int orientation,
                                     BaseListAdapter adapter) {
        this(context, spanCount, orientation, false);
        this.adapter = adapter;
    }

    public FullyGridLayoutManagerNew(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public FullyGridLayoutManagerNew(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Queried per position through the position-based getItemOffsets overload, with no parent view
     * passed.
     */
    private RecyclerView.ItemDecoration decor;
    /**
     * Reused buffer of width and height. When measureScrapChild returns early or catches an
     * exception, it still holds the previous item's values.
     */
    private int[] mMeasuredDimension = new int[2];

    /**
     * Gives one cell's share of the cross-axis size: the total times the span size, divided by the
     * span count, minus the deductions. With 1080, 3 spans, span size 2 and 40 deducted this is
     * 1080*2/3-40 = 680; span size 1 gives 320. The deductions are taken off once, however many
     * spans the item covers.
     */
    private int getTempSpec(int position, int modeWidth, int sizeWidth, int decorView) {
        int mSpanCount = getSpanCount();
        if (getSpanSizeLookup() != null) {
            int spanSize = getSpanSizeLookup().getSpanSize(position);
            if (spanSize != 1) {
                sizeWidth *= spanSize;
            }
        }
        int itemViewWidth = sizeWidth / mSpanCount - decorView;
        return MeasureSpec.makeMeasureSpec(itemViewWidth, modeWidth);
    }


    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int[] measuredDimension) {
        Logger.debug(TAG, "measureScrapChild: position " + position);
        // The recycler serves only the positions the RecyclerView's state holds, which may still
        // be the count before the adapter's last change.
        if (position < 0 || position >= state.getItemCount()) {
            return;
        }
        Logger.debug(TAG, "measureScrapChild: position " + position + "：getItemCount() " + getItemCount());

        // Any exception while getting or measuring the view is printed and swallowed, and the
        // buffer keeps its old values.
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                int modeWidth = MeasureSpec.getMode(widthSpec);
                int sizeWidth = MeasureSpec.getSize(widthSpec);
                int modeHeight = MeasureSpec.getMode(heightSpec);
                int sizeHeight = MeasureSpec.getSize(heightSpec);

                // These locals shadow the fields and start from the parent's specs; only the
                // branches below narrow them.
                int widthSpec = this.widthSpec;
                int heightSpec = this.heightSpec;


                // Stays all zero when there is no decor, so the sums below then add only margins.
                Rect decorInsets = new Rect();
                if (decor != null) {
                    decor.getItemOffsets(decorInsets, position, null);
                }

                //modify widthSpec
                if (getSpanCount() > 0 && getSpanCount() != 1) {
                    if (getOrientation() == HORIZONTAL) {
                        // A horizontal grid stacks its spans vertically, so the height is split
                        // per cell here.
                        heightSpec = getTempSpec(position, modeHeight, sizeHeight, p.bottomMargin + p.topMargin + getPaddingTop() + getPaddingBottom() + decorInsets.top + decorInsets.bottom);
                    } else {
                        widthSpec = getTempSpec(position, modeWidth, sizeWidth, p.leftMargin + p.rightMargin + getPaddingLeft() + getPaddingRight() + decorInsets.left + decorInsets.right);
                    }
                } else {
                    // With a single span the full size is kept unless a margin is non-zero;
                    // decoration insets alone never shrink the spec.
                    if (p.leftMargin != 0 || p.rightMargin != 0) {
                        widthSpec = MeasureSpec.makeMeasureSpec(sizeWidth - (p.leftMargin + p.rightMargin + decorInsets.left + decorInsets.right), modeWidth);
                    }

                    if (p.bottomMargin != 0
                            || p.topMargin != 0) {
                        heightSpec = MeasureSpec.makeMeasureSpec(sizeHeight - (p.bottomMargin + p.topMargin + decorInsets.top + decorInsets.bottom), modeHeight);
                    }
                }

                view.measure(getChildMeasureSpec(widthSpec,
                        0, p.width, canScrollHorizontally()),
                        getChildMeasureSpec(heightSpec, 0, p.height, canScrollVertically()));
                // The size plus margins and insets is the space the item takes, and it is what
                // rows and columns are summed from.
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin + decorInsets.left + decorInsets.right;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin + decorInsets.top + decorInsets.bottom;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Groups items by index modulo spanCount, ignoring span sizes. Vertically, each row's height
     * is its tallest item and the width is the sum of the first row's widths. With 2 spans and
     * heights 100, 150, 80: row one reaches 150, index 2 adds 150 and starts a row of 80, and the
     * last index adds 80, giving 230. Horizontal grids swap the roles of width and height. With no
     * items both sums stay 0.
     */
    private void measureWidthHeight(RecyclerView.Recycler recycler, int modeWidth, int modeHeight, int sizeWidth, int sizeHeight) {
        int width = 0;
        int height = 0;
        final int count = getItemCount();
        int spanCount = getSpanCount();
        int rowSize = 0;
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i, mMeasuredDimension);

            Logger.debug(TAG, "measureWidthHeight item " + i + "：w " + mMeasuredDimension[0] + "：h " + mMeasuredDimension[1]);

            if (getOrientation() == HORIZONTAL) {
                if (i % spanCount == 0) {
                    // At index 0 this adds the empty starting value 0 and then opens the first
                    // column.
                    width += rowSize;
                    rowSize = mMeasuredDimension[0];
                } else {
                    rowSize = Math.max(rowSize, mMeasuredDimension[0]);
                }
                if (i == count - 1) {
                    width += rowSize;
                }
                if (i < spanCount) {
                    height += mMeasuredDimension[1];
                }
            } else {
                if (i == 0 || i % spanCount != 0) {
                    rowSize = Math.max(rowSize, mMeasuredDimension[1]);
                } else {
                    if (i % spanCount == 0) {
                        height += rowSize;
                        rowSize = mMeasuredDimension[1];
                        Logger.debug(TAG, "measureWidthHeight add: tempLineHeiht " + rowSize + "：height " + height);
                    }
                }

                if (i == count - 1) {
                    height += rowSize;
                }

                if (i < spanCount) {
                    width += mMeasuredDimension[0];
                }
            }

        }

        // An exact width is kept; AT_MOST and UNSPECIFIED both take the summed width, even past an
        // AT_MOST bound.
        switch (modeWidth) {
            case MeasureSpec.EXACTLY:
                Logger.debug(TAG, "measureWidthHeight widthMode: height " + height + "：width " + width);
                break;
            default:
                sizeWidth = width;
                break;
        }

        switch (modeHeight) {
            case MeasureSpec.EXACTLY:
                Logger.debug(TAG, "measureWidthHeight heightMode: height " + height + "：width " + sizeWidth);
                // An exact height only grows, never shrinks: exact 500 with content 700 gives 700,
                // while content 300 keeps 500.
                sizeHeight = height < sizeHeight ? sizeHeight : height;
                break;
            default:
                sizeHeight = height;
                break;

        }
        // Replaces the default GridLayoutManager measurement, since super.onMeasure is never
        // called.
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int modeWidth = MeasureSpec.getMode(widthSpec);
        int modeHeight = MeasureSpec.getMode(heightSpec);
        int sizeWidth = MeasureSpec.getSize(widthSpec);
        int sizeHeight = MeasureSpec.getSize(heightSpec);


        // Saved before measuring because measureScrapChild reads these fields rather than taking
        // them as arguments.
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
        this.state = state;
        try {
            measureWidthHeight(recycler, modeWidth, modeHeight, sizeWidth, sizeHeight);
        } catch (Exception e) {
            e.printStackTrace();
            // Retries the whole pass once; an exception from this second call reaches the caller.
            measureWidthHeight(recycler, modeWidth, modeHeight, sizeWidth, sizeHeight);

        }

    }


    /**
     * Measures all items again, e.g. after an item learnt its height.
     */
    public void requestMeasure() {
        // Schedules a new layout pass whose onMeasure walks every item again.
        requestLayout();
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDividerHeight(int dividerTop, int dividerBottom) {
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public void setFixedHeight(int height) {
        itemHeight = height;
        isHeightFixed = true;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }
}
