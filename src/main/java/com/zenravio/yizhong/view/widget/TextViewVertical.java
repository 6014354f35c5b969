/*
 * Draws a string one glyph at a time on a custom View, either stacked top to bottom in columns
 * that advance right to left (vertical) or in left-to-right rows (horizontal). The constructor
 * reads styled attributes into size, spacing, colour and alignment fields and builds the paints.
 * onMeasure takes the dimension along the text flow from the measure spec, and while either text
 * dimension is zero it calls getTextInfo, which counts lines and sets the other dimension. onDraw
 * refits the font with adjustTextSize, lays out glyphs in draw through the shared
 * mTextPosx/mTextPosy cursor, and strokes a fading dashed border while showEffect's animation
 * runs. Nothing is drawn until setText sets TextLength, which starts at zero.
 */
package com.zenravio.yizhong.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnticipateInterpolator;

import com.zenravio.yizhong.R;

public class TextViewVertical extends View {
    /**
     * Cursor for the glyph being placed: x is the glyph's horizontal centre, because the paint is
     * centre-aligned, and y is its baseline. Both draw and measureRealTextSize overwrite it, so
     * between calls it only holds the end of the last pass.
     */
    private int mTextPosx = 0;
    private int mTextPosy = 0;
    /**
     * View size in pixels, margins included. Along the text flow it comes from the measure spec,
     * and across the flow getTextInfo computes it.
     */
    private int mTextWidth = 0;
    private int mTextHeight = 0;

    /**
     * Glyph cells are treated as square, so mFontHeight is reset to mFontWidth before it is used.
     */
    private int mFontHeight = 0;
    private int mFontWidth = 0;
    private float mFontSize = 24;

    /**
     * mRealLine is the row or column count from getTextInfo, and mLineWidth is the pitch between
     * lines: glyph size plus lineSpacing.
     */
    private int mRealLine = 0;
    private int mLineWidth = 0;

    private int lineSpacing;
    private int wordSpacing;
    private int margin;

    /**
     * Only setText updates this, and every layout loop runs to it instead of content.length().
     */
    private int TextLength = 0;
    /**
     * Last size onMeasure saw, so LAYOUT_CHANGED is posted only when getWidth or getHeight
     * differs.
     */
    private int oldwidth = 0;
    private int oldHeight = 0;

    private TextPaint paint;
    private String text = "HSJDHSDKFJAKLSHDFKL;JASDFKLJAHSLDKJFHaskjdhakjshd奥斯卡了打开链接哈克里斯阿斯顿发可接受的";
    /**
     * Set after the first draw multiplies spacing and margin by scale, so that scaling happens
     * once.
     */
    private boolean isResize;
    private int mCurTextColor;
    private Handler mHandler = null;
    private int orientation = 1;
    private int aligment = 0;
    private float scale = 1.0f;

    private Bitmap bg;
    private Matrix matrix;
    private Paint colorPaint;
    /**
     * While true, onDraw strokes the border, and offset (the animated fraction) sets its alpha.
     */
    boolean isShowEffect = false;
    float offset;
    private Path mPath;
    private boolean isPathInit;
    private PathEffect mEffect;

    /**
     * Holds the glyphs drawn in the last horizontal draw. getText reads it.
     */
    private StringBuffer sb;
    /**
     * Field initialisers run right after super(...) returns, so this picks up a BitmapDrawable
     * background set by the View constructor. A background set later is not seen here.
     */
    BitmapDrawable drawable = getBackground() instanceof BitmapDrawable ? (BitmapDrawable) getBackground() : null;

    public TextViewVertical(final Context context) {
        this(context, null);
    }

    public TextViewVertical(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewVertical(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewVertical);

        // Attributes are read by index into R.styleable.TextViewVertical. Dimensions are
        // truncated to whole pixels.
        mFontSize = (int) a.getDimension(5, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        margin = (int) a.getDimension(2, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        orientation = a.getInt(0, ORIENTATION_VERTICAL);
        // Read as a plain integer, not a dimension, so lineSpacing is in raw pixels with no
        // density conversion.
        lineSpacing = a.getInt(1, 0);
        wordSpacing = (int) a.getDimension(4, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        mCurTextColor = a.getColor(6, Color.BLUE);

        aligment = a.getInt(3, ALIGMENT_START);

        a.recycle();

        // Must run after the attributes are read, because initData copies mCurTextColor and
        // mFontSize into the paint.
        initData();
    }


    // 根据指定的宽度调整字体大小
    private void adjustTextSize(int width) {
        // Steps the text size one unit at a time until the rounded-up advance of 正 equals width
        // exactly. For example, width 20 against a ceiling of 19 raises the size until the ceiling
        // reaches 20. The loop exits only on equality, which leaves mFontWidth equal to width.
        float size = paint.getTextSize();
        float[] wd = new float[1];
        // A width already cached by getTextInfo (the glyph's bounds width) is taken as the
        // starting value instead.
        if (mFontWidth == 0) {
            paint.getTextWidths("正", wd);
            mFontWidth = (int) Math.ceil(wd[0] * 1.0f);
        }
        while (width != mFontWidth) {
            if (width > mFontWidth) {
                paint.setTextSize(++size);
                paint.getTextWidths("正", wd);

                mFontWidth = (int) Math.ceil(wd[0] * 1.0f);
            } else if (width < mFontWidth) {
                paint.setTextSize(--size);
                paint.getTextWidths("正", wd);

                mFontWidth = (int) Math.ceil(wd[0] * 1.0f);
            }
        }
    }

    private void draw(Canvas canvas, String content) {
        // Runs on the first draw only. Compound assignment truncates back to int, so lineSpacing 5
        // with scale 1.5 becomes 7.
        if (!isResize) {
            mFontHeight = mFontWidth;
            lineSpacing *= scale;
            wordSpacing *= scale;
            margin *= scale;
            mLineWidth = mFontWidth + lineSpacing;

            isResize = true;
        }

        int assist = 0;
        // assist becomes the alignment shift. The shift applies only when the measured extent is
        // narrower than the inner width. Example: width 300, margin 10, extent 200 gives END 80
        // and CENTER (80/2+0.5) truncated to 40.
        int realSizeWidth = measureRealTextSize(content);
        //计算对齐方式的偏移量
        if (realSizeWidth < mTextWidth - margin * 2) {
            switch (aligment) {
                case ALIGMENT_START:
                    assist = 0;
                    break;
                case ALIGMENT_END:
                    assist = (mTextWidth - margin * 2) - realSizeWidth;
                    break;
                case ALIGMENT_CENTER:
                    assist = (int) ((((mTextWidth - margin * 2) - realSizeWidth) * 1.0f / 2) + 0.5F);
                    break;
                default:
                    assist = 0;
                    break;
            }
        }

        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                // The first baseline sits one glyph height below the top margin.
                int midlineleft = mFontHeight + margin;
                mTextPosy = midlineleft;
                mTextPosx = margin + assist;

                // Despite its name, this is the bottom limit for baselines.
                final int rightlimit = mTextHeight - margin;
                float x0 = 0;
                char ch;

                final float[] wt = new float[1];
                final char[] bt = new char[1];
                sb.setLength(0);
                for (int i = 0; i < TextLength; i++) {
                    ch = content.charAt(i);
                    if (ch == '\n') {
                        mTextPosy += mLineWidth;
                        mTextPosx = margin + assist;
                        continue;
                    }

                    bt[0] = ch;
                    // Horizontal layout uses each character's own advance, unlike the fixed square
                    // cell of vertical layout.
                    paint.getTextWidths(bt, 0, 1, wt);
                    x0 = wt[0];
                    // The cursor moves before drawing, so each glyph's centre sits one advance
                    // plus wordSpacing past the previous centre.
                    mTextPosx += (x0 + wordSpacing);
                    // If the glyph's right half would pass the view width, the row wraps. i--
                    // retries the same character on the new row.
                    if (mTextPosx + x0 / 2.0f > mTextWidth) {// 剩余宽度不够，换行
                        mTextPosy += mLineWidth; // 下移
                        i--;
                        mTextPosx = margin + assist;
                        continue;
                    }

                    // 超出剩余高度，绘制结束
                    if (mTextPosy - 2 > rightlimit) {
                        break;
                    }

                    // Only characters actually drawn in horizontal mode are appended. The buffer
                    // is cleared at the start of each horizontal draw, so getText returns the text
                    // of the last draw.
                    sb.append(ch);
                    canvas.drawText(String.valueOf(ch), mTextPosx, mTextPosy, paint);
                }
                break;
            case ORIENTATION_VERTICAL:
                // Centre x of the leftmost column that still fits inside the margin.
                int leftlimit = (int) (margin + (mFontWidth / 2.0f) + 0.05f);
                mTextPosy = margin;
                // The first column's centre lies half a glyph inside the right margin, shifted
                // left by assist. Width 200, margin 10, glyph 20 gives (int)(200-10-10+0.5) = 180.
                mTextPosx = (int) (mTextWidth - margin - (mFontWidth / 2.0f) + 0.5f - assist);
                for (int i = 0; i < TextLength; i++) {
                    ch = content.charAt(i);
                    // A newline starts the next column one pitch to the left, back at the top
                    // margin.
                    if (ch == '\n') {
                        mTextPosx -= mLineWidth;
                        mTextPosy = margin;
                        continue;
                    }
                    // y advances before drawing, so the baseline falls at the bottom of the
                    // glyph's cell.
                    mTextPosy += mFontHeight + wordSpacing;
                    // The second test stops a column from wrapping on its first glyph. Without it,
                    // a glyph taller than the view would be retried forever by i--.
                    if (mTextPosy > mTextHeight && mTextPosy > margin + mFontHeight + wordSpacing) {// 剩余长度不够，换行
                        mTextPosx -= mLineWidth; // 左移
                        i--;
                        mTextPosy = margin;
                        continue;
                    }
                    // Drawing stops once a column centre passes the left limit by more than 2 px.
                    if (mTextPosx < leftlimit - 2) {// 超出范围，绘制结束
                        break;
                    }

                    canvas.drawText(String.valueOf(ch), mTextPosx, mTextPosy, paint);
                }
                break;
        }
    }

    private void getTextInfo(int orien) {
        // When the width is unknown, the advance width is measured and then replaced by the
        // ink-bounds width of 正. That tighter bounds width is what remains cached.
        if (mFontWidth == 0) {
            final float[] wd = new float[1];
            paint.getTextWidths("正", wd);
            mFontWidth = (int) Math.ceil(wd[0] * 1.0f);

            Rect rect = new Rect();
            paint.getTextBounds("正", 0, 1, rect);
            mFontWidth = rect.width();
        }
        mFontHeight = mFontWidth;

        // Running length of the current line along the flow.
        int bombBottom = 0;
        char ch;
        switch (orien) {
            case ORIENTATION_HORIZONTAL:
                mLineWidth = mFontHeight + lineSpacing;
                mRealLine = 0;
                for (int i = 0; i < TextLength; i++) {
                    ch = text.charAt(i);
                    if (ch == '\n') {
                        mRealLine++;
                        bombBottom = 0;
                        continue;
                    }

                    // Counts every character as one fixed cell wide instead of measuring its real
                    // advance.
                    bombBottom += mFontWidth + wordSpacing;
                    if (bombBottom > mTextWidth - margin * 2) {// 剩余长度不够
                        mRealLine++;// 增加1行
                        i--;
                        bombBottom = 0;
                        continue;
                    }
                    // Together with the increment after the loop, text that fits in one row gives
                    // mRealLine 2. For "ab": the last character makes it 1, then the loop end
                    // makes it 2.
                    if (i == TextLength - 1) {// 最后一个字符时增加1行
                        mRealLine++;
                    }
                }
                mRealLine++;

                mTextHeight = mLineWidth * mRealLine;

                // The view measures and lays itself out with the new height right away, keeping
                // its top edge.
                measure(MeasureSpec.makeMeasureSpec(mTextWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mTextHeight, MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getTop() + mTextHeight);

                break;
            case ORIENTATION_VERTICAL:
                mLineWidth = mFontWidth + lineSpacing;
                mRealLine = 0;
                for (int i = 0; i < TextLength; i++) {
                    ch = text.charAt(i);
                    if (ch == '\n') {
                        mRealLine++;
                        bombBottom = 0;
                        continue;
                    }

                    bombBottom += mFontHeight + wordSpacing;
                    // Same first-glyph guard as in draw, so a too-tall glyph still counts as one
                    // cell.
                    if (bombBottom > mTextHeight && bombBottom > mFontHeight + wordSpacing) {// 剩余长度不够
                        mRealLine++;// 增加1行
                        i--;
                        bombBottom = 0;
                        continue;
                    }
                    if (i == TextLength - 1) {// 最后一个字符时增加1行
                        mRealLine++;
                    }
                }
                mRealLine++;

                mTextWidth = mLineWidth * mRealLine;

                measure(MeasureSpec.makeMeasureSpec(mTextWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mTextHeight, MeasureSpec.EXACTLY));
                // Lays out with the computed width, keeping the left edge and the current bottom.
                layout(getLeft(), getTop(), getLeft() + mTextWidth, getBottom());
                break;
        }
    }

    private void initData() {
        matrix = new Matrix();

        paint = new TextPaint();
        // Centre alignment is why every x in draw is a glyph centre, not a left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(mCurTextColor);
        paint.setTextSize(mFontSize);

        // Paint for the border effect. onDraw resets its stroke width, colour, alpha and dash on
        // each frame.
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setStrokeWidth(5.0f);
        colorPaint.setColor(Color.RED);

        sb = new StringBuffer();

        // Dashes of 5 px drawn, 5 px gap, starting at phase 0.
        mEffect = new DashPathEffect(new float[]{5,5}, 0);
        mPath = new Path();
    }

    private int measureRealTextSize(String content) {
        int measureWidth = 0;

        // Here assist is the right edge (+1) of the last glyph in the current row, not an
        // alignment shift.
        int assist = 0;
        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                int midlineleft = mLineWidth - lineSpacing + margin;
                mTextPosy = midlineleft;
                mTextPosx = margin;
                int rightlimit = mTextHeight - margin;
                float x0 = 0;
                char ch;
                float[] wt = new float[1];
                char[] bt = new char[1];
                for (int i = 0; i < TextLength; i++) {
                    ch = content.charAt(i);
                    // A newline or an overflow stores the current row's extent in measureWidth and
                    // starts a fresh extent.
                    if (ch == '\n') {
                        mTextPosy += mLineWidth;
                        mTextPosx = margin;
                        measureWidth = assist;
                        assist = 0;
                        continue;
                    }

                    bt[0] = ch;
                    paint.getTextWidths(bt, 0, 1, wt);
                    x0 = wt[0];

                    mTextPosx += (x0 + wordSpacing);
                    if (mTextPosx + x0 / 2.0f > mTextWidth - margin) {// 剩余宽度不够，换行
                        measureWidth = assist;
                        assist = 0;
                        continue;
                    }

                    assist = (int) (mTextPosx + x0 / 2.0f + 1);
                }
                break;
            case ORIENTATION_VERTICAL:
                int leftlimit = (int) (margin + (mFontWidth / 2.0f) + 0.05f);
                mTextPosy = margin;
                mTextPosx = (int) (mTextWidth - margin - (mFontWidth / 2.0f));
                for (int i = 0; i < TextLength; i++) {
                    ch = content.charAt(i);
                    if (ch == '\n') {
                        mTextPosx -= mLineWidth;
                        mTextPosy = margin;
                        // Vertically, each newline or wrap adds one line pitch to the extent.
                        measureWidth += mLineWidth;
                        continue;
                    }
                    mTextPosy += mFontHeight + wordSpacing;
                    if (mTextPosy > mTextHeight && mTextPosy > margin + mFontHeight + wordSpacing) {// 剩余长度不够，换行
                        mTextPosx -= mLineWidth;
                        i--;
                        mTextPosy = margin;
                        measureWidth += mLineWidth;
                        continue;
                    }
                    // Reaching the left limit returns the full inner width, so draw then applies
                    // no alignment shift.
                    if (mTextPosx <= leftlimit) {// 超出范围，测量结束
                        measureWidth = mTextWidth - margin * 2;
                        break;
                    }
                }
                break;
        }

        return measureWidth;
    }

    private int measureSize(int measureSpec) {
        // 500 px is used only for UNSPECIFIED. EXACTLY and AT_MOST both take the spec size as is.
        int result = 500;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    private void rect() {
    }

    public String getText() {
        return sb.toString();
    }

    public int getTextWidth() {
        return mTextWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is cropped and drawn at the top left through the identity matrix, beneath
        // the text.
        if (drawable != null) {
            if (bg == null) {
                // Cropped once and cached, so later size changes don't crop again. The region is
                // limited to the size of the background bitmap.
                Bitmap src = drawable.getBitmap();
                bg = Bitmap.createBitmap(src, 0, 0, Math.min(src.getWidth(), mTextWidth + margin * 2),
                        Math.min(src.getHeight(), mTextHeight + margin * 2));
            }
            canvas.drawBitmap(bg, matrix, paint);
        }

        // mFontSize acts as a target glyph width. Each frame the paint size is refitted until 正 is
        // exactly that many pixels wide.
        adjustTextSize((int) mFontSize);
        draw(canvas, text);

        if (isShowEffect) {
            // The border path uses the size at the first effect frame and is not rebuilt after a
            // resize.
            if (!isPathInit) {
                mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CCW);
                isPathInit = true;
            }
            colorPaint.setStyle(Paint.Style.STROKE);
            // Alpha fades as offset rises: offset 0.5 gives (int)(127.5+0.5) = 128.
            colorPaint.setAlpha((int) (255f * (1.0f - offset) + 0.5f));
            colorPaint.setStrokeWidth(4);
            colorPaint.setColor(Color.parseColor("#df0023"));


            colorPaint.setPathEffect(mEffect);
            canvas.drawPath(mPath, colorPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the dimension along the flow comes from the spec, and getTextInfo supplies the
        // other.
        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                mTextWidth = measureSize(widthMeasureSpec);
                break;
            case ORIENTATION_VERTICAL:
                mTextHeight = measureSize(heightMeasureSpec);
                break;
        }
        // Once both dimensions are non-zero, getTextInfo no longer runs, so later setText calls
        // don't resize the view.
        if (mTextWidth == 0 || mTextHeight == 0) {
            getTextInfo(orientation);
        }

        setMeasuredDimension(mTextWidth, mTextHeight);

        // getWidth/getHeight reflect the last layout, not this measure pass. The handler gets a
        // message whose what is LAYOUT_CHANGED.
        if (oldwidth != getWidth() || oldHeight != getHeight()) {
            oldwidth = getWidth();
            oldHeight = getHeight();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(LAYOUT_CHANGED);
            }
        }
    }

    public void setAligment(int aligment) {
        // Any value outside START..CENTER falls back to ALIGMENT_START.
        if (aligment < ALIGMENT_START || aligment > ALIGMENT_CENTER) {
            aligment = ALIGMENT_START;
        }
        this.aligment = aligment;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * For vertical text, onMeasure overwrites this with the height from the spec.
     */
    public void setHeight(int height) {
        this.mTextHeight = height;
    }

    public void setLineSpacing(int lineSpacing) {
        if (lineSpacing < 0) {
            lineSpacing = 0;
        }
        this.lineSpacing = lineSpacing;
    }

    /**
     * getTextInfo and the first draw recompute mLineWidth, so this value holds only until one of
     * them runs.
     */
    public void setLineWidth(int lineWidth) {
        if (lineWidth < 0) {
            lineWidth = 0;
        }
        this.mLineWidth = lineWidth;
    }

    public void setMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        this.margin = margin;
    }

    public void setOrientation(int orientation) {
        // Any value outside the two orientations falls back to vertical.
        if (orientation < ORIENTATION_HORIZONTAL || orientation > ORIENTATION_VERTICAL) {
            orientation = ORIENTATION_VERTICAL;
        }
        this.orientation = orientation;
    }

    /**
     * Only takes effect if it is called before the first draw, which applies scale once.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Does not request layout or redraw. The caller has to trigger them.
     */
    public final void setText(String text) {
        this.text = text;
        TextLength = text.length();
    }

    public final void setTextARGB(int a, int r, int g, int b) {
        // The colour is read back from the paint so that mCurTextColor matches the ARGB just set.
        paint.setARGB(a, r, g, b);
        mCurTextColor = paint.getColor();
    }

    public final void setTextColor(int color) {
        mCurTextColor = color;
        paint.setColor(color);
    }

    public final void setTextSize(float size) {
        if (size != paint.getTextSize()) {
            mFontSize = size;
            Context c = getContext();
            Resources r;

            if (c == null) {
                r = Resources.getSystem();
            } else {
                r = c.getResources();
            }
            // With COMPLEX_UNIT_PX, applyDimension returns size unchanged. adjustTextSize then
            // treats size as a target glyph width in pixels.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, r.getDisplayMetrics()));
        }

        adjustTextSize((int) size);
    }

    public void setTypeface(Typeface typeface) {
        // Skipped when it is the same Typeface instance. Metrics cached in mFontWidth are not
        // re-measured.
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
        }
    }

    public void setWidth(int width) {
        this.mTextWidth = width;
    }

    public void setWordSpacing(int wordSpacing) {
        if (wordSpacing < 0) {
            wordSpacing = 0;
        }
        this.wordSpacing = wordSpacing;
    }

    public void showEffect(long duration) {
        isShowEffect = true;
        // AnticipateInterpolator first dips below 0 and then rises to 1, so the border starts
        // slightly brighter before it fades.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                offset = value;
                // 重绘四条边框
                invalidate(0, 0, 5, getHeight());
                invalidate(0, 0, getWidth(), 5);
                invalidate(getWidth() - 5, 0, getWidth(), getHeight());
                invalidate(0, getHeight() - 5, getWidth(), getHeight());
            }

        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag first makes the next full redraw leave out the border.
                isShowEffect = false;
                invalidate();
                invalidate();
                invalidate();
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Sent as the message's what to the handler from setHandler.
     */
    public static final int LAYOUT_CHANGED = 1;

    /**
     * setOrientation's range check depends on HORIZONTAL being less than VERTICAL.
     */
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 0;

    /**
     * setAligment's range check depends on these three values being consecutive from START to
     * CENTER.
     */
    public static final int ALIGMENT_START = 0;
    public static final int ALIGMENT_END = 1;
    public static final int ALIGMENT_CENTER = 2;

}
