/*
 * Draws a dimming overlay for photo cropping. A resource image is scaled to the view and copied
 * into an offscreen bitmap, then a square centred in the view is cleared out of it so the content
 * underneath shows through. The overlay is built lazily on the first draw, once the view has a
 * size. getCenter and getRadius expose the square's geometry so other code can crop to the same
 * area.
 */
package com.zenravio.yizhong.view.module.person.EditInfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zenravio.yizhong.R;

import unnamed.MessageUtils;

public class CropMask extends View {

    private Context context;
    private Point center;
    private Paint maskPaint;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Bitmap scaledBackground;

    private int viewWidth, viewHeight;
    /**
     * 半径
     */
    private int radius;
    /**
     * 蒙板绘制成功
     */
    private boolean maskReady;

    public CropMask(Context context) {
        this(context, null);
    }

    public CropMask(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray t = getContext().obtainStyledAttributes(attrs,
                R.styleable.CropMask);
        // Reads the first attribute of the CropMask styleable as a pixel dimension, falling back
        // to 100dp converted for the screen density; the result is truncated to an int.
        radius = (int) t
                .getDimension(
                        0,
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                100,
                                getResources().getDisplayMetrics()));
        t.recycle();
        initPaint();
    }

    private void initPaint() {
        // 图像混合模式 得到中间的透明矩形区域
        maskPaint = new Paint();
        // With DST_IN the destination keeps only as much alpha as the source has, so painting with
        // alpha 0 makes every covered mask pixel fully transparent.
        maskPaint.setAlpha(0);
        maskPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeWidth(20);
    }

    private void initMask() {
        center = new Point();
        // Sizes are read at the first draw and are not refreshed after a successful build, so a
        // later size change keeps the original bitmap and centre.
        viewWidth = getWidth();
        viewHeight = getHeight();
        center.x = viewWidth / 2;
        center.y = viewHeight / 2;
        try {
            scaledBackground = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.bg_mask), viewWidth, viewHeight, true);
            maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas();
            maskCanvas.setBitmap(maskBitmap);
            maskCanvas.drawBitmap(scaledBackground, 0, 0, null);
            // Only a fully built mask sets this flag. After an exception it stays false, and
            // onDraw retries the whole build on the next pass.
            maskReady = true;
        }
        catch (Exception e) {
            MessageUtils.showCenterText(context, "您的手机内存不足,请重启重试!");
            maskReady = false;
        }
    }

    public Point getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!maskReady) {
            initMask();
        }
        if (maskBitmap != null) {
            // The hole is a square of side 2 × radius, not a circle. In a 1080×1080 view with a
            // radius of 300 px, it spans 240..840 on both axes.
            Rect rect = new Rect(center.x - radius, center.y - radius, center.x
                    + radius, center.y + radius);
            maskCanvas.drawRect(rect, maskPaint);
            // maskBitmap is drawn after the square is cleared into it, so the hole reaches the
            // screen on this draw.
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

}
