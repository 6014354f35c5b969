/*
 * A ViewPager that also serves the ViewFlow interface, reporting the screen width as each child's
 * width and a page count that callers set.
 */
package com.zenravio.yizhong.view.widget.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zenravio.yizhong.view.widget.CircleFlowIndicator.ViewFlow;

import unnamed.ImageLoader;

/**
 * @Brief 自定义的ViewPager
 * @Note 1.重设了ChildWidth
 * 2.重设了ViewCount
 */
public class GuideViewPager extends ViewPager implements ViewFlow {
    private int childCount;
    private Context context;

    public GuideViewPager(Context context) {
        this(context, null);
    }

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public int getChildWidth() {
        // The cast requires that the pager be created with an Activity context.
        return ImageLoader.getScreenSize((Activity) context)[0];    //设置ChildWidth为Screen的Width
    }

    @Override
    public int getViewsCount() {        //重写getViewsCount方法，返回设置的子View个数
        // This is only the value last passed to setChildCount, 0 until then, and is not tied to
        // the adapter's page count.
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
