/*
 * An ImageView that sizes itself from its drawable's aspect ratio, deriving width from the
 * measured height or height from the measured width. It can also draw a 1dp black frame and
 * overlay a tag bitmap read from the first styleable attribute. The tag is composited lazily in
 * onDraw: the drawable is rendered into a new bitmap with the tag scaled to half its width in the
 * top-right, and that bitmap replaces the image. The isResetBitmap flag makes this happen once per
 * drawable, and setImageDrawable clears it so a new image gets the tag again.
 */
package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import unnamed.BitmapUtils;
import unnamed.ImageLoader;

/**
 * 增加了Tag和Border
 */
public class FitScaleImageView extends ImageView {
    public static final int FIT_WIDTH = 0;
    public static final int FIT_HEIGHT = 1;
    private static final String TAG = "FitScaleImageView";

    /**
     * 宽高比
     */
    private float radio = 1.0f;

    /**
     * 默认按高度适配
     */
    private int fitType = FIT_HEIGHT;

    //绘制边框
    private boolean isDrawStroke;
    private int strokeWidth;
    private Paint mPaint;

    //绘制Tag
    private Drawable drawable;
    private Bitmap tag;
    private boolean isShowTag;

    private boolean isResetBitmap;

    public FitScaleImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public FitScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FitScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void createBitmap(Bitmap tag) {
        Drawable orig = getDrawable();
        if (orig == null)
            return;
        int w,h;

        w = orig.getIntrinsicWidth();
        h = orig.getIntrinsicHeight();
        Bitmap tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);
        orig.draw(canvas);
        // The tag is drawn at half the image width in the right half; for a 400px wide image and a
        // 100px tag the scale is 2, and the tag is drawn 200px wide at x = 200.
        canvas.drawBitmap(tag, resizeTag(w / 2), mPaint);
        setImageBitmap(tempBitmap);
        // Set after setImageBitmap, which passes through the overridden setImageDrawable and
        // clears the flag; set before it, the flag would be cleared and the tag composited again
        // on the next draw.
        isResetBitmap = true;
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FitScaleImageView);
        int drawable = a.getResourceId(0, 0);
        if (drawable != 0)
            tag = BitmapUtils.toBitmap(getResources().getDrawable(drawable));

        // Attribute index 1 is the fit type, defaulting to fitting the height.
        fitType = a.getInt(1, FIT_HEIGHT);
        a.recycle();

        strokeWidth = ImageLoader.dp2px(getContext(), 1);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(strokeWidth);

        isShowTag = false;
    }

    private Matrix resizeTag(int w) {
        Matrix matrix = new Matrix();

        if (tag != null) {
            final float scaleW = 1f * w / tag.getWidth() * 1.0f;
            matrix.setScale(scaleW, scaleW);
            matrix.postTranslate(w, 0);
        }

        return matrix;
    }

    public void isDrawStroke(boolean isDrawStroke) {
        this.isDrawStroke = isDrawStroke;

        if(isDrawStroke)
            setBackgroundColor(Color.BLACK);
        else
            setBackgroundColor(Color.TRANSPARENT);

        invalidate();
    }

    public void isShowTag(boolean isShowTag) {
        this.isShowTag = isShowTag;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (tag != null && isShowTag && !isResetBitmap){
            createBitmap(tag);
        }

        super.onDraw(canvas);

        // The frame starts strokeWidth inside the drawable's top-left bounds and spans the view
        // size, inset by strokeWidth on each side.
        if (isDrawStroke && getDrawable() != null){
            final Rect rect = getDrawable().getBounds();
            canvas.drawRect(rect.left + strokeWidth, rect.top + strokeWidth, rect.left + getWidth() - strokeWidth, rect.top + getHeight() - strokeWidth, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        Drawable drawable = getDrawable();
        if (drawable != null){
            // Whenever a drawable is present, its ratio overrides any value given to setRadio.
            radio = drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight() * 1.0f;
        }

        // Example: a 200x100 drawable gives radio 2, so under FIT_HEIGHT a 300px height yields a
        // 600px width. Both sizes are then forced with EXACTLY, ignoring the parent's mode.
        switch (fitType) {
            case FIT_HEIGHT:
                width = (int) (height * radio);
                break;
            case FIT_WIDTH:
                height = (int) (width * 1.0f / radio);
                break;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 设置拉伸类型，如果在xml文件中定义过，则在代码中需调用此方法
     *
     * @param type 拉伸类型
     */
    public void setFitType(int type) {
        // Any value other than FIT_WIDTH falls back to FIT_HEIGHT; the new type applies at the
        // next measure.
        fitType = type == FIT_WIDTH ? FIT_WIDTH : FIT_HEIGHT;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        isResetBitmap = false;
    }

    /**
     * 设置长宽比
     *
     * @param radio 长宽比
     */
    public void setRadio(float radio) {
        this.radio = radio;
        requestLayout();
    }
}
