/*
 * Draws an optional score text followed by a row of starTotalNum stars, the first starNum filled
 * and the rest hollow. The constructors read the style attributes, then setIsShowText builds the
 * paint and measures the text bounds that onMeasure and onDraw both depend on. onMeasure sizes the
 * view to text plus stars unless a dimension is EXACTLY, and onDraw walks the canvas from left to
 * right with translations. setStarText remeasures and relays out; the two spacing setters only
 * store values.
 */
package com.zenravio.yizhong.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenravio.yizhong.R;


public class StarRankItem extends View {

    private static final int DEFAULT_COLOR = Color.BLACK;
    /**
     * Text size used when no positive size was set.
     */
    private static final int DEFAULT_TEXTSIZE_ID = R.dimen.ts3;
    private Context context;
    private int textColor;
    private String text;
    private float textSize;
    private float marginText;  // 分数文本和右侧星星之间的间距
    private float starPadding;// 每个星星之间的距离
    private Drawable starDrawable; // 分数布局填充的满星星
    private Drawable nullDrawable; // 分数布局填充的空星星
    /**
     * Starts at 0, so all stars draw hollow until setStarNum is called.
     */
    private int starNum; // 分数实际上显示的星星数
    private int starTotalNum = 5; // 分数总共显示的星星数默认为5个

    private Paint textPaint; // 画text
    private Rect textBounds;// text的外框，帮助确定其距离左边的位置
    private boolean showText = true; // 是否显示分数文本

    public StarRankItem(Context context) {
        this(context, null);
    }

    public StarRankItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StarRankItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        obtainStyledAttributes(attributeSet, defStyleAttr, 0);
        setIsShowText();
    }

    @TargetApi(21)
    public StarRankItem(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.context = context;
        obtainStyledAttributes(attributeSet, defStyleAttr, defStyleRes);
        setIsShowText();
    }

    private void obtainStyledAttributes(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.StarRankItem, defStyleAttr, defStyleRes);
        // Only attributes actually present are visited, so the others keep their field defaults of
        // 0 or null.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.StarRankItem_starText:
                    text = a.getString(attr);
                    break;
                case R.styleable.StarRankItem_starTextColor:
                    textColor = a.getColor(attr, 0);
                    break;
                case R.styleable.StarRankItem_starTextSize:
                    textSize = a.getDimension(attr, 0);
                    break;
                case R.styleable.StarRankItem_marginText:
                    marginText = a.getDimension(attr, 0);
                    break;
                case R.styleable.StarRankItem_starIcon:
                    setIconDrawable(a, attr);
                    break;
                case R.styleable.StarRankItem_starPadding:
                    starPadding = a.getDimension(attr, 0);
                    break;
            }
        }
        a.recycle();
        // Guarantees both drawables exist when no icon attribute was given; the hollow star always
        // comes from the fixed resource, so only the filled star can be replaced.
        if (starDrawable == null || nullDrawable == null) {
            setIconDrawable(null, 0);
        }
    }

    private void setIconDrawable(TypedArray a, int attr) {
        int id_1, id_2;
        // With no TypedArray the default filled icon is used.
        id_1 = a != null ? a.getResourceId(attr, R.drawable.icon_star_solid) : R.drawable.icon_star_solid;
        starDrawable = context.getResources().getDrawable(id_1);
        // Bounds are set to the intrinsic size; the filled star's bounds serve as the cell size
        // for every star in measuring and drawing.
        starDrawable.setBounds(0, 0, starDrawable.getIntrinsicWidth(), starDrawable.getIntrinsicHeight());

        id_2 = R.drawable.icon_star_hollow;
        nullDrawable = context.getResources().getDrawable(id_2);
        nullDrawable.setBounds(0, 0, nullDrawable.getIntrinsicWidth(), nullDrawable.getIntrinsicHeight());
    }

    private void setIsShowText() {
        // With no text the bounds rect stays empty, so the text adds 0 to the measured width and
        // height.
        textBounds = new Rect();
        textPaint = new Paint();
        if (TextUtils.isEmpty(text)) {
            showText = false;
        } else {
            showText = true;
            // A colour of 0 is treated as unset and becomes black, including an explicit
            // transparent colour.
            textPaint.setColor(textColor == 0 ? DEFAULT_COLOR : textColor);
            textPaint.setTextSize(textSize > 0 ? textSize : context.getResources().getDimension(DEFAULT_TEXTSIZE_ID));
            textPaint.measureText(text);
            // The tight glyph box from getTextBounds gives the text width and height used for
            // layout and centering.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textPaint.setAntiAlias(true); // 抗锯齿
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 设置从左上角为起点的坐标
        canvas.translate(getPaddingLeft(), getPaddingTop());
        Rect bounds = starDrawable.getBounds();
        // 把分数文本和星星放到view的中间位置
        int offset = starDrawable != null ? (textBounds.height() - bounds.height()) / 2 : 0;
        // offset is positive when the text is taller than a star: the baseline then sits at the
        // text height less half the descent, otherwise the text is centred in the measured height.
        if (showText) {
            // 从画布的左上角起画分数
            canvas.drawText(text, 0, offset > 0 ? textBounds.height() - textPaint.descent() / 2 : (textBounds.height() + getMeasuredHeight() - textPaint.descent()) / 2, textPaint);
            // Example: text 40 high and star 30 high give offset 5, so the stars start 5 lower and
            // marginText to the right of the text.
            canvas.translate(textBounds.width() + marginText, offset > 0 ? offset : 0);
        }
        // A negative starNum draws no stars at all, because setStarNum only clamps from above.
        if (starDrawable != null && starNum >= 0) {

            for (int i = 0; i < starTotalNum; i++) {
                // Translations add up: with a star 20 wide and starPadding 4, stars start at x 0,
                // 24, 48, 72 and 96.
                canvas.translate(i == 0 ? 0 : bounds.width() + starPadding, 0);
                if (i < starNum) {
                    starDrawable.draw(canvas);
                } else {
                    nullDrawable.draw(canvas);
                }
            }
        }
        // Undoes every translation so later drawing starts from the view's own origin.
        canvas.restore();
    }

    /**
     * 测量我的view长度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Example width: no padding, text 50, marginText 8, stars 20 wide, 5 stars, padding 4
        // gives 50 + 8 + 100 + 16 = 174. An AT_MOST spec is also replaced by this exact size.
        Rect bounds = starDrawable.getBounds();
        // 默认自适应文本与星星的长度高度
        widthMeasureSpec = widthMode != MeasureSpec.EXACTLY ?
                MeasureSpec.makeMeasureSpec((int) (getPaddingLeft() + textBounds.width() + marginText + bounds.width() * starTotalNum
                        + starPadding * (starTotalNum - 1) + getPaddingRight()), MeasureSpec.EXACTLY) :
                widthMeasureSpec;
        // Height is the taller of text and star plus vertical padding.
        heightMeasureSpec = heightMode != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(
                getPaddingTop() + getPaddingBottom() + (textBounds.height() > bounds.height() ? textBounds.height() : bounds.height()), MeasureSpec.EXACTLY) :
                heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStarNum(int starNum) {
        // Counts above starTotalNum are cut to it; the value is also passed as the filled
        // drawable's level, which only changes drawables that respond to levels.
        this.starNum = starNum > starTotalNum ? starTotalNum : starNum;
        starDrawable.setLevel(this.starNum);
        invalidate();
    }

    public void setStarText(String text) {
        this.text = text;
        // The width depends on the text bounds, so they are remeasured before requesting a new
        // layout.
        setIsShowText();
        requestLayout();
        invalidate();
    }

    /**
     * 设置score文本和右侧星星的距离
     */
    public void setTextPadding(int margin) {
        // No layout or redraw is requested; the new value applies at the next measure and draw.
        this.marginText = margin;
    }

    /**
     * 设置 星星距离
     */
    public void starPadding(int padding) {
        this.starPadding = padding;
    }
}
