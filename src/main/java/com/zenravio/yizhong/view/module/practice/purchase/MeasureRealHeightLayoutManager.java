/*
 * A LinearLayoutManager that reports the summed height of every adapter item plus a fixed extra,
 * so the RecyclerView takes its full content height rather than the given height spec. The width
 * is taken unchanged from the width spec.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测量RecyclerView加载完包括所有item实际的高度
 * 添加extraHeight作为所有item的总高度,可另外添加其他view的高度
 */
public class MeasureRealHeightLayoutManager extends LinearLayoutManager {

    /**
     * Pixels added to the item total; only the three-int constructor sets it, otherwise it stays
     * 0.
     */
    private int extraHeight;
    public MeasureRealHeightLayoutManager(Context context, int orientation, int extraHeight) {
        // This constructor always uses non-reversed layout.
        this(context, orientation, false);
        this.extraHeight = extraHeight;
    }

    public MeasureRealHeightLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MeasureRealHeightLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        int measureHeight = 0;
        // Each position is fetched from the recycler and measured with the parent's specs; a
        // position that throws IndexOutOfBoundsException is skipped and adds no height.
        for (int i = 0; i < state.getItemCount(); i++) {
            try {
                View view = recycler.getViewForPosition(i);
                if (view != null) {
                    measureChild(view, widthSpec, heightSpec);
                    measureHeight += view.getMeasuredHeight();
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        measureHeight += extraHeight;
        int measureWidth = View.MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
