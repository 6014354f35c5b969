/*
 * Measures the kind list as tall as all its items together, so the list takes the full height of
 * its contents. It binds and measures each item in turn and sums their heights plus one pixel for
 * each gap between neighbours. The width is the one the parent offers.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.Recycler;
import android.support.v7.widget.RecyclerView.State;
import android.util.AttributeSet;
import android.view.View;

public class KindGridLayoutManager extends LinearLayoutManager {
    public KindGridLayoutManager(Context context) {
        super(context);
    }

    public KindGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int measuredHeight = 0;
        //获取所有ChildView的高度
        for (int i = 0; i < state.getItemCount(); i++) {
            // Every position is bound and measured, not just the visible ones, so the cost grows
            // with the item count.
            View view = recycler.getViewForPosition(i);
            if (view != null) {
                measureChild(view, widthSpec, heightSpec);
                measuredHeight += view.getMeasuredHeight();
            }
        }
        // One pixel per gap: three items of 100 px give 300 + 2 = 302 px.
        measuredHeight += 1 * (state.getItemCount() - 1);
        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
        //设置测量后的宽高
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
