/*
 * An ImageView whose height is its measured width times a ratio read from the first styleable
 * attribute, defaulting to 1.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenravio.yizhong.R;

public class HWRadioImageView extends ImageView {
    public HWRadioImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public HWRadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HWRadioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Height-to-width ratio; zero or a negative value leaves the parent's height untouched.
     */
    private float radio;

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HWRadioImageView);
        radio = a.getFloat(0, 1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (radio > 0) {
            height = (int) (width * radio);
        }

        // Width passes through unchanged and the derived height is forced exactly; a 400px width
        // with ratio 0.5 gives a 200px height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setRadio(float radio) {
        this.radio = radio;
        requestLayout();
        invalidate();
    }
}
