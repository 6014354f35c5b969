/*
 * Clips the image drawing to a rounded rectangle the size of the view, then strokes a border along
 * the same shape on top. setAttrs sets the border width and colour, the corner radius and the
 * circle flag, then redraws. Until setAttrs is called all of these are zero or false, so the image
 * draws with square corners and no border.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image clipped to a circle or to rounded corners, with an optional border.
 */
public class RoundImageView extends ImageView {

    private int borderWidth;
    private int borderColor;
    private int cornerRadius;
    private boolean circle;
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttrs(int borderWidth, int borderColor, int cornerRadius, boolean circle) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // A circle uses half the shorter side as its corner radius, so a square view becomes a
        // circle and a wider one a pill.
        float radius = circle ? Math.min(getWidth(), getHeight()) / 2f : cornerRadius;
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so the border below is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0 && borderColor != 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // Insets by half the stroke so the whole stroke falls inside the view; a 4 px border
            // is centred 2 px in from each edge.
            bounds.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
