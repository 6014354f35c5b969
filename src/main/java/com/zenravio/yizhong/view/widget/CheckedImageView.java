/*
 * Keeps a checked flag that the Checkable methods set, read and flip, and redraws only when the
 * flag changes. When checked, onDraw paints the image first, then a tint over the whole view and a
 * filled circle near the top right corner, sized from the shorter side.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * Image that shows whether it is checked: a tint over the image and a filled mark in its top
 * right corner.
 */
public class CheckedImageView extends ImageView implements Checkable {

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // An equal value leaves the view as it is; only a real change calls invalidate.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            canvas.drawColor(0x66000000);
            // The radius is a tenth of the shorter side. For a 200 by 120 view, r is 12 and the
            // circle's centre is 18 px in from the right and top edges, at (182, 18).
            float r = Math.min(getWidth(), getHeight()) / 10f;
            paint.setColor(Color.parseColor("#E53935"));
            canvas.drawCircle(getWidth() - r * 1.5f, r * 1.5f, r, paint);
        }
    }
}
