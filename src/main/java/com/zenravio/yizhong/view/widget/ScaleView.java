/*
 * Makes a LinearLayout whose height always follows the width it is offered, from integer ratio
 * attributes (index 0 width, index 1 height, both defaulting to 1, giving a square).
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenravio.yizhong.R;

/**
 * Description: 按属性设定的宽高比例，根据宽度计算并固定高度
 */
public class ScaleView extends LinearLayout {

    private int mRatioHeight;
    private int mRatioWidth;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleView);
        mRatioWidth = a.getInteger(0, 1);
        mRatioHeight = a.getInteger(1, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is ceil(ratioHeight / ratioWidth × width), passed as EXACTLY; width 16, height 9
        // and a 1080 px spec give ceil(607.5) = 608.
        int height = (int) Math.ceil(1.0F * mRatioHeight / mRatioWidth * View.MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
