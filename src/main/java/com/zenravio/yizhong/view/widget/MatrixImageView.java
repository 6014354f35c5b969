/*
 * Shows a drawable through an image matrix that one finger drags and two fingers pinch-zoom, and
 * rotate when enabled, then corrects the image so it covers a restriction rectangle. onSizeChanged
 * runs initSize, which centers and pre-scales the drawable and sets restrictRect to the whole view
 * for FIT_VIEW or to a centered square of side 2·mRadius for FIT_CROP. onTouchEvent rebuilds
 * currentMatrix from savedMatrix on each move. On release it hands any needed correction to
 * transEngi or scaleEngi, applies one step at once, and computeScroll applies later steps. clip
 * crops the centered square from a rendering of the view, and showEffect fades the dashed border
 * drawn in onDraw.
 */
package com.zenravio.yizhong.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;

import com.zenravio.yizhong.view.widget.engineer.ScaleEngineer;
import com.zenravio.yizhong.view.widget.engineer.TranslateEngineer;

import com.zenravio.yizhong.R;

/**
 * 支持拖动、缩放和裁剪的图片控件
 */
public class MatrixImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener {

    private Context mContext;
    /**
     * 矩阵变换
     */
    private Matrix currentMatrix;

    /**
     * Hold the correction started on finger release; computeScroll applies transEngi's
     * needTransX/needTransY and scaleEngi's needScale whenever their compute call returns true.
     */
    private TranslateEngineer transEngi;
    private ScaleEngineer scaleEngi;
    /**
     * Drag offsets are measured from this down point to the current point, not from the previous
     * move, because each move restarts from savedMatrix.
     */
    private PointF start;// 起始点
    /**
     * Set only at pointer-down when the fingers are over 10 px apart; it is the pivot for pinch
     * scaling and for the corrective scaleTo after release.
     */
    private PointF mid;// 中点

    private Paint mPaint;

    /**
     * Compared with the release time in ACTION_UP; a press shorter than 100 ms counts as a click.
     */
    private long downTime;

    /**
     * The constructor overwrites this, and an unset attribute gives FIT_VIEW, not this initial
     * value.
     */
    private int mFitType = FIT_CROP;
    /**
     * Filled by initSize; computeScale and computeTrans compare the mapped image bounds against it
     * after a gesture.
     */
    private Rect restrictRect = new Rect();
    /**
     * Kept here instead of being passed to View, so clicks come only from the quick-tap test in
     * ACTION_UP.
     */
    private View.OnClickListener mOnClickListener;

    // 控件宽高
    private int viewW;
    private int viewH;

    private boolean isInitSize = false;
    boolean isShowEffect = true;
    /**
     * Animated by showEffect; onDraw turns it into the border alpha, so offset 0 gives 50.5
     * truncated to 50 and offset 1 gives 0.
     */
    float offset;
    private PathEffect mEffect;
    private Path mPath;
    private boolean isPathInit = false;
    /**
     * 是否首次加载数据
     */
    private boolean once = true;
    /**
     * 拖动
     */
    private static final int MODE_DRAG = 0x321;
    /**
     * 缩放
     */
    private static final int MODE_ZOOM = 0x132;
    /**
     * 无模式
     */
    private static final int MODE_NONE = 0x123;
    /**
     * 最大缩放系数
     */
    private static final float MAX_SCALE = 50.0f;
    /**
     * 操作模式
     */
    private int mode;
    /**
     * 两指间距
     */
    private float preMove = 1f;
    /**
     * 用于计算旋转的坐标值
     */
    private float preEventCoor[];
    /**
     * 旋转时存储上次的旋转角度
     */
    private float saveRotate = 0;
    private int degree = 0;
    /**
     * Only when true does a two-finger move add rotation on top of the pinch scale.
     */
    private boolean canRotate = false;

    /**
     * 允许拖动
     */
    private boolean isNeedTrans = false;

    /**
     * restrictRect is the whole view; computeScale halves its ratios, so release rescales once the
     * image is smaller than the view on both axes, and shrinks it only past 100 times the view
     * size.
     */
    public final static int FIT_VIEW = 0;

    /**
     * restrictRect is the centered 2·mRadius square; release rescales once the image is smaller
     * than it on both axes and shrinks it past 50 times its size.
     */
    public final static int FIT_CROP = 1;

    /**
     * 按下时保存的矩阵
     */
    private Matrix savedMatrix;

    /**
     * 图像的初始范围
     */
    private RectF initRect = new RectF();

    /**
     * 图像显示指中点
     */
    private Point mCenter;
    /**
     * 圆的半径
     */
    private float mRadius;

    private float rotate = 0f;

    private final float[] matrixValues = new float[9];

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Attribute index 0 is the crop radius, defaulting to 100 dp in pixels and truncated to
        // whole pixels; index 1 is the fit type, defaulting to FIT_VIEW.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MatrixImageView);
        mRadius = (int) a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
            .getDisplayMetrics()));
        mFitType = a.getInt(1, FIT_VIEW);
        a.recycle();

        init();
    }

    private void calMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 计算旋转的角度
     */
    private float calRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float calSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Larger of the image-to-restriction width and height ratios, halved for FIT_VIEW; a 300×200
     * image against a 400×400 crop square gives max(0.75, 0.5) = 0.75, and ACTION_POINTER_UP then
     * scales by 1/0.75 ≈ 1.33 so the width reaches 400. Other fit types return 1.
     */
    private float computeScale(RectF rect) {
        float scale = 1;
        switch (mFitType) {
        case FIT_VIEW:
            scale = Math.max(rect.width() / restrictRect.width() / 2, rect.height() / restrictRect.height() / 2);
            break;
        case FIT_CROP:
            scale = Math.max(rect.width() / restrictRect.width(), rect.height() / restrictRect.height());
            break;
        default:
            break;
        }
        return scale;
    }

    /**
     * Offset that moves an uncovered edge back onto restrictRect; restriction 100..500 and image
     * 150..450 give dRight = 50, so dx = 50 and the image spans 200..500. Right and bottom gaps
     * are tested first, so an image smaller than the restriction is aligned to those edges.
     * Returns {0, 0} when every edge already covers.
     */
    private float[] computeTrans(RectF rect) {
        float dLeft = restrictRect.left - rect.left;
        float dTop = restrictRect.top - rect.top;
        float dRight = restrictRect.right - rect.right;
        float dBottom = restrictRect.bottom - rect.bottom;
        float dx = 0;
        float dy = 0;
        if (dRight > 0)
            dx = dRight;
        else if (dLeft < 0)
            dx = dLeft;

        if (dBottom > 0)
            dy = dBottom;
        else if (dTop < 0)
            dy = dTop;

        return new float[] { dx, dy };
    }

    /**
     * 获取图片的范围 rect，如果要取得缩放的倍数，通过getScale()
     */
    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through currentMatrix into view coordinates; with
        // no drawable it returns an empty rect at the origin.
        RectF imgRect = new RectF();
        Matrix matrix = currentMatrix;
        Drawable drawable = getDrawable();

        if (drawable != null) {
            imgRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(imgRect);
        }
        return imgRect;
    }

    private void init() {
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();

        start = new PointF();
        mid = new PointF();
        mode = MODE_NONE;

        transEngi = new TranslateEngineer(mContext);
        scaleEngi = new ScaleEngineer(mContext);
        // MATRIX scale type is what makes ImageView honour setImageMatrix.
        this.setScaleType(ScaleType.MATRIX);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.GREEN);
        mEffect = new DashPathEffect(new float[] { 5, 5, }, 0);
        mPath = new Path();
    }

    /**
     * Scales relative to the current matrix around mid, the last pinch midpoint, and requests a
     * redraw.
     */
    private void scaleTo(float scale) {
        currentMatrix.postScale(scale, scale, mid.x, mid.y);
        setImageMatrix(currentMatrix);
        invalidate();
    }

    private void translationTo(float dx, float dy) {
        currentMatrix.postTranslate(dx, dy);
        setImageMatrix(currentMatrix);
        invalidate();
    }

    /**
     * Renders the whole view, border included while isShowEffect is true, then crops a square
     * starting at x, y; width 1080 and mRadius 300 give x = (1080-600)/2 = 240 and a side of
     * 1080-480 = 600. The view must be laid out, since createBitmap rejects a zero width or
     * height.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.draw(canvas);
        int x = (int) ((getWidth() - mRadius * 2) / 2);
        int y = (int) ((getHeight() - mRadius * 2) / 2);
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, getWidth() - x * 2, getWidth() - x * 2);
        return result;
    }

    /**
     * The framework calls this while drawing; each true return applies that engineer's step, and
     * the invalidate in translationTo or scaleTo brings the next frame.
     */
    @Override
    public void computeScroll() {
        if (transEngi.computeTrans()) {
            translationTo(transEngi.needTransX, transEngi.needTransY);
        }

        if (scaleEngi.computeScale()) {
            scaleTo(scaleEngi.needScale);
        }
    }

    /**
     * Returns the X scale entry only; after a rotation that entry is scale·cos(angle), so it
     * matches the zoom factor only when unrotated.
     */
    public final float getScale() {
        currentMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Resets currentMatrix so the drawable is centered and scaled around the view center, then
     * records initRect. FIT_VIEW uses the larger fit ratio, so a 540×960 drawable in a 1080×1920
     * view gives max(2, 2) = 2. FIT_CROP only enlarges a drawable smaller than the 2·mRadius
     * square: mRadius 300 and 400×800 give 600/400 = 1.5. With no drawable nothing changes.
     */
    public void initSize() {
        float scale = 1f;
        mCenter = new Point();
        viewW = this.getWidth();
        viewH = this.getHeight();

        mCenter.x = viewW / 2;
        mCenter.y = viewH / 2;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            switch (mFitType) {
            case FIT_VIEW:
                scale = Math.max(viewH * 1.0f / dh, viewW * 1.0f / dw);
                restrictRect.left = 0;
                restrictRect.top = 0;
                restrictRect.right = viewW;
                restrictRect.bottom = viewH;
                break;
            case FIT_CROP:
                if (dw < mRadius * 2) {
                    scale = mRadius * 2 / dw;
                }
                if (dh < mRadius * 2) {
                    float tmp = mRadius * 2 / dh;
                    scale = scale > tmp ? scale : tmp;
                }
                restrictRect.left = (int) (viewW / 2 - mRadius);
                restrictRect.top = (int) (viewH / 2 - mRadius);
                restrictRect.right = (int) (viewW / 2 + mRadius);
                restrictRect.bottom = (int) (viewH / 2 + mRadius);
                break;
            default:
                break;
            }
            currentMatrix.reset();
            currentMatrix.setTranslate((viewW - dw) / 2, (viewH - dh) / 2);
            currentMatrix.postScale(scale, scale, viewW / 2, viewH / 2);
            setImageMatrix(currentMatrix);
            initRect = getMatrixRectF();
            isInitSize = true;
        }
    }

    public boolean isInitSize() {
        return this.isInitSize;
    }

    public void isShowEffect(boolean isShow) {
        isShowEffect = isShow;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed in onDetachedFromWindow; removeGlobalOnLayoutListener
        // is the deprecated name, hence the suppression.
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(this);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        onGlobalLayout();
        super.onDraw(canvas);

        if (isShowEffect) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAlpha((int) ((1 - offset) * 50 + 0.5f));
            mPaint.setStrokeWidth(4);
            mPaint.setColor(Color.parseColor("#df0023"));
            if (!isPathInit) {
                mPath.addRect(0, 0, this.getWidth(), this.getHeight(), Path.Direction.CCW);
                isPathInit = true;
            }
            mPaint.setPathEffect(mEffect);
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (once) {
            once = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits the image, discarding any drag or zoom.
        this.initSize();
    }

    /**
     * Consumes every event and never calls super, so View's own click and long-press handling
     * never runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            savedMatrix.set(currentMatrix);
            start.set(event.getX(), event.getY());
            mode = MODE_DRAG;
            preEventCoor = null;
            downTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Fingers 10 px or closer stay in drag mode, keeping the one-finger savedMatrix and
            // start point.
            preMove = calSpacing(event);
            if (preMove > 10f) {
                savedMatrix.set(currentMatrix);
                calMidPoint(mid, event);
                mode = MODE_ZOOM;

            }
            preEventCoor = new float[4];
            preEventCoor[0] = event.getX(0);
            preEventCoor[1] = event.getX(1);
            preEventCoor[2] = event.getY(0);
            preEventCoor[3] = event.getY(1);
            saveRotate = calRotation(event);
            break;

        case MotionEvent.ACTION_UP:
            // Starts the snap-back from the current bounds, applies the engineer's current step at
            // once and leaves later steps to computeScroll.
            if (mode == MODE_DRAG && isNeedTrans) {
                float[] delta = computeTrans(getMatrixRectF());
                transEngi.startTrans(delta[0], delta[1]);
                transEngi.setDuration(300);
                transEngi.computeTrans();
                translationTo(transEngi.needTransX, transEngi.needTransY);
            }
            preEventCoor = null;
            mode = MODE_NONE;
            // 防止在拖动时误触发点击事件
            if (System.currentTimeMillis() - downTime < 100 && mOnClickListener != null) {
                mOnClickListener.onClick(MatrixImageView.this);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            // Dragging moves the image even when isNeedTrans is false; that flag only gates the
            // correction on release.
            if (mode == MODE_DRAG) {
                // Restarting from savedMatrix makes the offset the total since down: start
                // (100,100) and current (130,90) translate by (30,-10).
                currentMatrix.set(savedMatrix);
                float dx = event.getX() - start.x;// 得到x轴的移动距离
                float dy = event.getY() - start.y;// 得到y轴的移动距离
                currentMatrix.postTranslate(dx, dy);
            } else if (mode == MODE_ZOOM && event.getPointerCount() == 2) {
                // 缩放
                float moveSpace = calSpacing(event);
                currentMatrix.set(savedMatrix);
                if (moveSpace > 10f) {
                    // Ratio of current to initial spacing, so 300 / 200 = 1.5 around mid; at 10 px
                    // or less no scale is applied.
                    float scale = moveSpace / preMove;
                    currentMatrix.postScale(scale, scale, mid.x, mid.y);
                }
                // 旋转
                if (canRotate && preEventCoor != null) {
                    rotate = calRotation(event);
                    float r = rotate - saveRotate;
                    // Rotates by the angle change since pointer-down, about the view center rather
                    // than the finger midpoint.
                    currentMatrix.postRotate(r, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
                }
            }
            setImageMatrix(currentMatrix);
            break;
        // 保证缩放后的图片不小于控件尺寸
        case MotionEvent.ACTION_POINTER_UP: {
            RectF rect = getMatrixRectF();
            float scale = computeScale(rect);
            boolean needScale = false;

            switch (mFitType) {
            case FIT_VIEW:
                if (scale < 0.5) {
                    // Brings the ratio up to the threshold, so 0.25 becomes a factor of 2.
                    scale = 0.5f / scale;
                    needScale = true;
                }
                break;
            case FIT_CROP:
                if (scale < 1) {
                    scale = 1f / scale;
                    needScale = true;
                }

                break;
            default:
                break;
            }
            if (needScale) {

                scaleEngi.startScale(scale);
                scaleEngi.setDuration(200);
                scaleEngi.computeScale();
                if (isNeedTrans) {
                    // Moves the image center onto the restriction center before the scale step is
                    // applied.
                    transEngi.startTrans(restrictRect.centerX() - rect.centerX(), restrictRect.centerY() - rect.centerY());
                    transEngi.setDuration(200);
                    transEngi.computeTrans();
                    translationTo(transEngi.needTransX, transEngi.needTransY);
                }
                scaleTo(scaleEngi.needScale);
            } else {
                if (scale > MAX_SCALE) {
                    // A ratio of 60 gives 50 / 60 ≈ 0.83, shrinking the image back to the limit.
                    scale = MAX_SCALE / scale;

                    scaleEngi.startScale(scale);
                    scaleEngi.setDuration(200);
                    scaleEngi.computeScale();
                    scaleTo(scaleEngi.needScale);
                } else if (isNeedTrans) {
                    float d[] = computeTrans(rect);
                    transEngi.startTrans(d[0], d[1]);
                    transEngi.setDuration(300);
                    transEngi.computeTrans();
                    translationTo(transEngi.needTransX, transEngi.needTransY);
                }
            }
            // Mode resets even if one finger stays down, so its moves do nothing until a new
            // ACTION_DOWN.
            mode = MODE_NONE;
            preEventCoor = null;
            break;
        }

        default:
            break;
        }
        invalidate();
        return true;
    }

    /**
     * 是否允许旋转
     */
    public void rotateable(boolean canRotate) {
        this.canRotate = canRotate;
    }

    /**
     * 设置图像中点
     */
    public void setCenter(Point center) {
        mCenter = center;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    /**
     * 设置显示类型
     * 
     * @param fitType
     */
    public void setFitType(int fitType) {
        // Any other value falls back to FIT_VIEW; restrictRect keeps its old bounds until initSize
        // runs again.
        if (fitType == FIT_CROP || fitType == FIT_VIEW) {
            mFitType = fitType;
        } else {
            mFitType = FIT_VIEW;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setRadius(float radius) {
        // clip uses the new radius at once, but restrictRect changes only on the next initSize.
        mRadius = radius;
    }

    /**
     * Animates offset from 0 to 1 over duration; AnticipateInterpolator first dips below 0, so the
     * alpha briefly rises above 50, with offset -0.1 giving 1.1*50+0.5 truncated to 55.
     */
    public void showEffect(long duration) {
        this.isShowEffect = true;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new AnticipateInterpolator());
        valueAnimator.setDuration(duration);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                // Invalidates only four strips 5 px wide along the edges, where the border lies.
                invalidate(0, 0, 5, getBottom());
                invalidate(0, 0, getRight(), 5);
                invalidate(getRight() - 5, 0, getRight(), getBottom());
                invalidate(0, getBottom() - 5, getRight(), getBottom());
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isShowEffect = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The full invalidate removes the border once the animation ends.
                isShowEffect = false;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * 设置是否允许移动
     * 
     */
    public void transable(boolean canDrag) {
        isNeedTrans = canDrag;
    }
}
