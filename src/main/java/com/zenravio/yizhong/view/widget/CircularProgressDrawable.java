/*
 * Paints three layers in order: a filled centre disc, a thin outline circle just outside the ring,
 * and a stroked arc that starts at the top and sweeps circleScale times 360 degrees. Sizes come
 * from the bounds and the ring width. The colours are fixed by the Builder, the only way to
 * construct it. setProgress and setCircleScale store the scale and redraw, and setAlpha scales the
 * alpha of every colour.
 */
package com.zenravio.yizhong.view.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Progress ring: an outline circle, a ring arc that grows with the circle scale (0 to 1) and a
 * filled centre.
 */
public class CircularProgressDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int ringWidth;
    private final int outlineColor;
    private final int ringColor;
    private final int centerColor;
    /**
     * This is not clamped; values outside 0 to 1 reach drawArc as they are.
     */
    private float circleScale;
    /**
     * Set through setAlpha, 0 to 255, and applied on top of each colour's own alpha.
     */
    private int alpha = 255;

    private CircularProgressDrawable(int ringWidth, int outlineColor, int ringColor, int centerColor) {
        this.ringWidth = ringWidth;
        this.outlineColor = outlineColor;
        this.ringColor = ringColor;
        this.centerColor = centerColor;
    }

    public void setCircleScale(float circleScale) {
        this.circleScale = circleScale;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // This is the radius of the ring's stroke centre line. With 100 by 80 bounds and ringWidth
        // 6, radius is 40 - 6 = 34, so the ring stroke spans 31 to 37, the outline sits at 37 and
        // the centre disc has radius 28.
        float radius = Math.min(b.width(), b.height()) / 2f - ringWidth;
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        paint.setStyle(Paint.Style.FILL);
        setPaintColor(centerColor);
        canvas.drawCircle(cx, cy, radius - ringWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        setPaintColor(outlineColor);
        canvas.drawCircle(cx, cy, radius + ringWidth / 2f, paint);
        paint.setStrokeWidth(ringWidth);
        setPaintColor(ringColor);
        RectF arc = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // A start of -90 puts the sweep's start at the top. A scale of 0.25 sweeps 90 degrees
        // clockwise, and useCenter false draws only the arc, not a wedge.
        canvas.drawArc(arc, -90, 360 * circleScale, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    private void setPaintColor(int color) {
        paint.setColor(color);
        // Must follow setColor, which replaces the alpha. With a colour alpha of 200 and a
        // drawable alpha of 128, integer division gives 200 * 128 / 255 = 100.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Any value left unset stays 0, giving a zero ring width or a colour int of 0.
     */
    public static class Builder {
        private int ringWidth;
        private int outlineColor;
        private int ringColor;
        private int centerColor;

        public Builder setRingWidth(int ringWidth) {
            this.ringWidth = ringWidth;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            this.outlineColor = outlineColor;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }

        public CircularProgressDrawable create() {
            return new CircularProgressDrawable(ringWidth, outlineColor, ringColor, centerColor);
        }
    }

    /** The share done, 0 to 1, drawn as the ring's arc. */
    public void setProgress(float progress) {
        setCircleScale(progress);
    }
}
