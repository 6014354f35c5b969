/*
 * Lays tabs out in a row, each with width 0 and weight 1 so they share the width equally. addItem
 * stores the tag on the view and a click listener that reports the view and its child index. The
 * index is read at tap time, so it stays right after inserts and removals.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of equally wide tab views; a tap on one reports the view and its index.
 */
public class TopTabLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClicked(View v, int index);
    }

    /**
     * While this is null, tab taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public TopTabLayout(Context context) {
        this(context, null);
    }

    public TopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(View item, Object tag) {
        item.setTag(tag);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(v, indexOfChild(v));
                }
            }
        });
        // An int tag is the tab's position (ShopSceneCategoryActivity inserts the tag tab at 1).
        int index = tag instanceof Integer ? Math.min((Integer) tag, getChildCount()) : getChildCount();
        // A tag past the end is capped at the child count, so tag 5 with two tabs appends at index
        // 2; a tag that is not an Integer appends.
        addView(item, index, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public int getItemCount() {
        return getChildCount();
    }

    public View getTabAt(int index) {
        return getChildAt(index);
    }

    public void removeItem(int index) {
        // The index must be a current child; later tabs shift down by one.
        removeViewAt(index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
