/*
 * Builds an editable poster from the Template of the parser given to setTemplateParser. Children
 * are stacked in this order: a background image, one MatrixImageView per template image, a
 * foreground image, one vertical text view per text frame, then an optional date view and
 * watermark. The first measure with a real height scales the template's frames and text sizes by
 * view width over picWidth and fixes the height from picHeight. Layout then places each child at
 * its scaled frame. Clicks on images and texts are throttled and passed to a ChildOnClickListener,
 * and public setters swap bitmaps or text after the poster is built.
 */
package com.zenravio.yizhong.view.widget.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.DateMark;
import com.zenravio.yizhong.data.bean.Frame;
import com.zenravio.yizhong.data.bean.Template;
import com.zenravio.yizhong.data.bean.TemplateImage;
import com.zenravio.yizhong.data.bean.TextFrame;
import com.zenravio.yizhong.view.widget.FitScaleImageView;
import com.zenravio.yizhong.view.widget.MatrixImageView;
import com.zenravio.yizhong.view.widget.TextViewVertical;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报布局
 */
public class PosterLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Minimum gap in milliseconds between two accepted child clicks.
     */
    private static final long CLICK_INTERVAL = 800;
    private Context mContext;
    /**
     * The template's picHeight times ratio, rounded; it becomes the measured height once
     * isChildrenMeasured is set.
     */
    private int viewHeight;// 计算模板大小
    private FitScaleImageView bgView;// 背景图片,必须
    private FitScaleImageView fgView;// 前景图片,非必须
    private TextViewVertical tvDate;// 日期,非必须
    private ImageView ivWatermark;// 水印，非必须
    /**
     * Set by the first measure with a real height, so frames are scaled only once; cleared
     * whenever a new template is parsed.
     */
    private boolean isChildrenMeasured;
    private List<MatrixImageView> editImages;// 多张编辑图片
    private List<TextViewVertical> verticalTexts; // 多个文本
    private Template mTemplate;
    private Typeface face;
    private TemplateParser mParser;
    private Paint mPaint;
    /**
     * True only on the measure pass that computed ratio, which is the only pass that calls
     * setScale on the text views.
     */
    private boolean isValidRatio;
    /**
     * Until a template is parsed, onMeasure and onLayout fall back to plain FrameLayout behaviour.
     */
    private boolean isDataInit;
    /**
     * View width over template width; reset to 1 on every later pass, which makes resizeFrame a
     * no-op.
     */
    private float ratio = 1f;
    private ChildOnClickListener mListener;
    /**
     * Wall-clock time of the last accepted click.
     */
    private long lastClickTime = 0L;

    private int MAX_EDIT_IMAGES = 1;

    public PosterLayout(Context context) {
        this(context, null);
    }

    public PosterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Adds a leading space when the template text at the same index has a start spacing, matching
     * mapVerticalTextView. index must be valid for mTemplate.texts.
     */
    private String checkSpacing(String content, int index) {
        if (mTemplate.texts.get(index).startSpacing > 0 && !content.startsWith(" ")) {
            //加一个空格
            return " " + content;
        }
        return content;
    }

    /**
     * Creates one rotatable, clickable MatrixImageView per template image and loads its bitmap
     * through the parser by the pic key. It runs after the background is added, so the images sit
     * above it and below the foreground. A null or empty image list adds nothing.
     */
    private void generateMatrixImage() {
        List<TemplateImage> imageList = mTemplate.images;
        if (imageList != null) {
            int size = imageList.size();
            if (size > 0) {
                editImages.clear();
                for (int i = 0; i < size; i++) {
                    MatrixImageView mImageView = new MatrixImageView(mContext);
                    mImageView.setFitType(0);
                    editImages.add(mImageView);
                    mImageView.setImageBitmap(mParser.getBitmap(mTemplate.images.get(i).pic));
                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                    mImageView.rotateable(true);
                    mImageView.setClickable(true);
                    addView(mImageView);
                    mImageView.setOnClickListener(this);
                }
            }
        }
    }

    private void initView() {
        // Font read from assets, used for texts that name no font and for the date.
        face = Typeface.createFromAsset(mContext.getAssets(), "default_text_font.TTF");
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(10);
        if (mTemplate != null) {
            parseTemplateData();
        }
    }

    private void mapVerticalTextView(TextViewVertical tvEdit, TextFrame item) {

        // Null or empty content leaves the view's text unset.
        if (!TextUtils.isEmpty(item.content)) {
            if (item.startSpacing > 0 && !item.content.startsWith(" ")) {
                tvEdit.setText(" " + item.content);
            } else {
                tvEdit.setText(item.content);
            }
        }
        // Colors are stored without the hash, so "FF3300" becomes "#FF3300". An empty or malformed
        // value makes Color.parseColor throw IllegalArgumentException.
        tvEdit.setTextColor(Color.parseColor("#" + item.foregroundColor));
        tvEdit.setOrientation(item.direction);
        tvEdit.setTextSize(item.size);
        tvEdit.setAligment(item.alignment);
        tvEdit.setLineSpacing(item.lineSpacing);
        tvEdit.setWordSpacing(item.wordSpacing);
    }

    /**
     * Rebuilds the child list for the current template and needs mParser to be set. bgView and
     * fgView are created once and reused across templates, while image, text, date and watermark
     * views are created anew. The order of the addView calls here is the drawing order.
     */
    private void parseTemplateData() {
        if (mTemplate == null) {
            return;
        }
        // Clearing every child first keeps old views from piling up when a new template is set.
        removeAllViews();
        if (editImages == null) {
            editImages = new ArrayList<MatrixImageView>();
        } else {
            editImages.clear();
        }
        if (verticalTexts == null) {
            verticalTexts = new ArrayList<TextViewVertical>();
        } else {
            verticalTexts.clear();
        }
        if (bgView == null) {
            bgView = new FitScaleImageView(mContext);
            bgView.setFitType(0);
        }
        if (fgView == null) {
            fgView = new FitScaleImageView(mContext);
            fgView.setFitType(0);
        }
        Bitmap bg = mParser.getBitmap(mTemplate.backgroundPic);
        // 背景图片 优先级最高
        if (bg != null) {
            bgView.setImageBitmap(bg);
        }
        // The color goes on the view background, so it can show alongside a bitmap set just above.
        String color = mTemplate.backgroundColor;
        if (!TextUtils.isEmpty(color)) {
            bgView.setBackgroundColor(Color.parseColor("#" + color));
        }
        // 背景图片最先加
        addView(bgView);

        // 生成多张图片
        generateMatrixImage();

        // 30 取得前景图
        Bitmap fg = mParser.getBitmap(mTemplate.foregroundPic);
        if (fg != null) {
            fgView.setImageBitmap(fg);
        }
        addView(fgView);

        // 40 生成多个文本
        List<TextFrame> list = mTemplate.texts;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TextViewVertical tvEdit = new TextViewVertical(mContext);
                mapVerticalTextView(tvEdit, mTemplate.texts.get(i));
                // Only texts that name no font get the default typeface.
                if (TextUtils.isEmpty(mTemplate.texts.get(i).font)) {
                    tvEdit.setTypeface(face);
                }
                tvEdit.setOnClickListener(this);
                addView(tvEdit);
                // verticalTexts follows the order of mTemplate.texts; getText, setTexts and the
                // measure and layout loops match them by index.
                verticalTexts.add(tvEdit);
            }
        }
        // 50 生成日期
        if (mTemplate.dateMark != null) {
            DateMark item = mTemplate.dateMark;
            TextViewVertical tvDate = new TextViewVertical(mContext);
            this.tvDate = tvDate;
            tvDate.setOrientation(item.direction);
            tvDate.setTextSize(item.size);
            tvDate.setAligment(item.alignment);
            tvDate.setTextColor(Color.parseColor("#" + item.color));
            tvDate.setTypeface(face);
            addView(tvDate);
        }

        //60 水印图片
        if (mTemplate.waterMark != null) {
            ivWatermark = new ImageView(mContext);
            ivWatermark.setImageResource(R.drawable.icon_record_logo);
            addView(ivWatermark);
        }
        // Marking the data ready and the children unmeasured makes the next measure compute a
        // fresh ratio and scale the new frames.
        isDataInit = true;
        isChildrenMeasured = false;
    }

    /**
     * Scales the frame in place and returns the same object, so the template's stored frames
     * change. Ratio 1.5 turns left 100, top 40 and width 200 into 150, 60 and 300. A ratio of 0 or
     * 1 leaves the frame as it is.
     */
    private Frame resizeFrame(Frame frame, float ratio, int paddingH, int paddingV) {
        if (ratio != 0f && ratio != 1f) {
            int height = (int) (frame.height * ratio);
            int width = (int) (frame.width * ratio);
            int left = (int) (frame.left * ratio + paddingH);
            int top = (int) (frame.top * ratio + paddingV);

            frame.height = height;
            frame.width = width;
            frame.left = left;
            frame.top = top;
        }
        return frame;
    }

    /**
     * Reached only through setTemplateParser.
     */
    private void setTemplate(Template templateData) {
        mTemplate = templateData;
        parseTemplateData();
        invalidate();
    }

    public Template getTemplate() {
        return mTemplate;
    }

    /**
     * 获取内容
     *
     * @param index
     * @return
     */
    public String getText(int index) {
        // An index past the end returns an empty string; a negative index is not allowed.
        if (verticalTexts.size() > index) {
            return verticalTexts.get(index).getText();
        }
        return "";
    }

    /**
     * Needs a parsed template, since verticalTexts is null before that.
     */
    public String[] getTexts() {
        int textsLength = verticalTexts.size();
        String[] texts = new String[textsLength];
        for (int i = 0; i < textsLength; i++) {
            texts[i] = verticalTexts.get(i).getText();
        }
        return texts;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With a click accepted at 1000 ms, a click at 1500 ms is dropped and one at 1800 ms goes
        // through.
        if (now - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = now;
        } else {
            return;
        }
        if (mListener != null) {
            if (v instanceof MatrixImageView) {
            }
            // Each accepted click is forwarded with this layout as the parent argument.
            mListener.childOnClicked(this, v);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Before a template is parsed, plain FrameLayout layout applies.
        if (!isDataInit) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        // fgView's measured size, forced to fill this view in onMeasure, is used for both the
        // background and the foreground.
        if (fgView != null) {
            int fWidth = fgView.getMeasuredWidth();
            int fHeight = fgView.getMeasuredHeight();

            // 子布局 图片
            int size = editImages.size();
            List<TemplateImage> list = mTemplate.images;
            // editImages has one view per template image, so index i matches in both lists.
            for (int i = 0; i < size; i++) {
                MatrixImageView imageOpt = editImages.get(i);
                Frame frame = list.get(i).frame;
                // Frames are already scaled by onMeasure, and each image was measured exactly to
                // its frame.
                int l = frame.left;
                int t = frame.top;
                int r = l + imageOpt.getMeasuredWidth();
                int b = t + imageOpt.getMeasuredHeight();
                imageOpt.layout(l, t, r, b);
            }
            // 子布局 背景
            int startHeight = 0;
            bgView.layout(0, startHeight, fWidth + 0, startHeight + fHeight);
            // 子布局 前景
            fgView.layout(0, startHeight, fWidth + 0, startHeight + fHeight);
            // 子布局 文本

            List<TextFrame> textList = mTemplate.texts;
            if (textList != null) {
                int count = textList.size();
                for (int i = 0; i < count; i++) {
                    // Text views are placed by frame width and height, which onMeasure also used
                    // as their exact measured size.
                    Frame frame = textList.get(i).frame;
                    int left2 = frame.left;
                    int top2 = frame.top;
                    int right2 = left2 + frame.width;
                    int bottom2 = top2 + frame.height;
                    TextViewVertical textOpt = verticalTexts.get(i);

                    textOpt.layout(left2, top2, right2, bottom2);
                }
            }

            // 水印
            if (mTemplate.waterMark != null) {
                Frame frame = mTemplate.waterMark.frame;
                int left1 = frame.left;
                int top1 = frame.top;
                int right1 = left1 + frame.width;
                int bottom1 = top1 + frame.height;
                ivWatermark.layout(left1, top1, right1, bottom1);
            }
            // 子布局 日期
            if (mTemplate.dateMark != null) {
                Frame frame = mTemplate.dateMark.frame;
                int left2 = frame.left;
                int top2 = frame.top;
                int right2 = left2 + frame.width;
                int bottom2 = top2 + frame.height;
                tvDate.layout(left2, top2, right2, bottom2);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a template is parsed, measuring is left to FrameLayout.
        if (fgView == null || !isDataInit) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 1.1 前景图片
        FrameLayout.LayoutParams params = (LayoutParams) fgView.getLayoutParams();
        // Foreground and background both fill the poster.
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        fgView.setLayoutParams(params);
        measureChild(fgView, widthMeasureSpec, heightMeasureSpec);

        // 1.2 背景图片
        FrameLayout.LayoutParams bgParams = (LayoutParams) bgView.getLayoutParams();
        bgParams.width = LayoutParams.MATCH_PARENT;
        bgParams.height = LayoutParams.MATCH_PARENT;
        bgView.setLayoutParams(bgParams);
        measureChild(bgView, widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int myHeight = MeasureSpec.getSize(heightMeasureSpec);
        int mywidth = MeasureSpec.getSize(widthMeasureSpec);
        // Ratio is computed only on the first pass with a height over 1; later passes use 1, so
        // the stored frames are not scaled again. Width 1080, picWidth 720 and picHeight 960 give
        // ratio 1.5 and viewHeight 1440.
        if (myHeight > 1 && !isChildrenMeasured) {
            float ratioWidth = mywidth * 1.0f / mTemplate.picWidth * 1.0f;
            ratio = ratioWidth;
            viewHeight = (int) (mTemplate.picHeight * ratio + 0.5f);

            isChildrenMeasured = true;
            isValidRatio = true;
        } else {
            ratio = 1f;
            isValidRatio = false;
        }
        // Scaled frames get no offset.
        int paddingH = 0;
        int paddingV = 0;
        // 2.1 多编辑图片
        List<TemplateImage> images = mTemplate.images;
        if (images != null) {
            int count = images.size();
            if (count > 0 && editImages != null) {
                for (int i = 0; i < count; i++) {
                    Frame frame = images.get(i).frame;
                    Frame newFrame = resizeFrame(frame, ratio, paddingH, paddingV);
                    images.get(i).frame = newFrame;
                    // Each edit image is measured exactly to its scaled frame.
                    editImages.get(i).measure(MeasureSpec.makeMeasureSpec(newFrame.width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(newFrame.height, MeasureSpec.EXACTLY));
                }
            }
        }
        // 2.2 文字编辑；注： tvEdit 的size,width,height加上了值
        List<TextFrame> texts = mTemplate.texts;
        // Text views are not measured here when the parser's isNull flag is set.
        if (!mParser.isNull && texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                // 先修改frame属性 从tvEdit中剥离
                Frame frame = texts.get(i).frame;
                Frame newFrame = resizeFrame(frame, ratio, paddingH, paddingV);
                mTemplate.texts.get(i).frame = newFrame;
                TextViewVertical tvEdit = verticalTexts.get(i);
                if (isValidRatio) {
                    tvEdit.setScale(ratio);
                }
                // frame and newFrame are the same object, so these set the scaled size.
                tvEdit.setWidth(frame.width);
                tvEdit.setHeight(frame.height);
                // The text size is scaled, rounded and written back. Size 20 at ratio 1.5 becomes
                // 30, and later passes use ratio 1, so it stays 30.
                int size = (int) (texts.get(i).size * ratio + 0.5f);
                texts.get(i).size = size;
                tvEdit.setTextSize(texts.get(i).size);
                tvEdit.measure(MeasureSpec.makeMeasureSpec(newFrame.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(newFrame.height, MeasureSpec.EXACTLY));
            }
        }
        // 2.3 日期

        if (mTemplate.dateMark != null) {
            DateMark dateMark = mTemplate.dateMark;
            Frame frame = dateMark.frame;
            // The date frame is scaled in place too, so frame and newFrame are one object.
            Frame newFrame = resizeFrame(dateMark.frame, ratio, paddingH, paddingV);
            tvDate.setWidth(frame.width);
            tvDate.setHeight(frame.height);
            int size = (int) (dateMark.size * ratio + 0.5f);
            dateMark.size = size;
            tvDate.setTextSize(dateMark.size);
            tvDate.measure(MeasureSpec.makeMeasureSpec(newFrame.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(newFrame.height, MeasureSpec.EXACTLY));
        }
        // 2.4 水印图片
        if (mTemplate.waterMark != null) {
            Frame newFrame = resizeFrame(mTemplate.waterMark.frame, ratio, paddingH, paddingV);
            ivWatermark.measure(MeasureSpec.makeMeasureSpec(newFrame.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(newFrame.height, MeasureSpec.EXACTLY));
        }
        // Once ratio is fixed, the height is forced to the template's scaled height.
        if (isChildrenMeasured) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops ancestors, such as a scrolling parent, from taking over the rest of the gesture,
        // so the children keep receiving it.
        this.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    public void setChildOnClickListener(ChildOnClickListener listener) {
        mListener = listener;
    }

    public void setEditImageBitmap(int index, Bitmap bitmap) {
        // Calls before a template is parsed, or with an index out of range, are ignored.
        if (editImages == null || index < 0 || index >= editImages.size()) {
            return;
        }
        MatrixImageView imageView = editImages.get(index);
        imageView.setImageBitmap(bitmap);
        imageView.initSize();
        imageView.invalidate();
    }

    /**
     * If no fgView exists yet, one is created and added above the existing children; otherwise
     * only its bitmap changes.
     */
    public void setFgBitmap(Bitmap bitmap) {
        if (fgView == null) {
            fgView = new FitScaleImageView(mContext);
            fgView.setFitType(0);
            addView(fgView);
        }
        fgView.setImageBitmap(bitmap);
        invalidate();
    }

    /**
     * Only the reference changes; the view is not added here, and the next parseTemplateData adds
     * whichever fgView is held at that point.
     */
    public void setFgView(FitScaleImageView fgView) {
        this.fgView = fgView;
    }

    /**
     * 设置需要的渐变背景图片
     *
     * @param bitmap
     */
    public void setShaderBitmap(Bitmap bitmap) {
        // If no bgView exists yet, one is created and added; then its bitmap is replaced.
        if (bgView == null) {
            bgView = new FitScaleImageView(mContext);
            bgView.setFitType(0);
            addView(bgView);
        }
        bgView.setImageBitmap(bitmap);
        invalidate();
    }

    /**
     * The parser must not be null. Setting it parses its template at once, and the same parser
     * supplies the bitmaps that parseTemplateData loads.
     */
    public void setTemplateParser(TemplateParser parser) {
        this.mParser = parser;
        setTemplate(mParser.mTemplate);
    }

    /**
     * 设置下标1 的文本内容
     *
     * @param content
     */
    public void setTextContent(String content) {
        // With fewer than two template texts, nothing happens.
        if (verticalTexts != null && verticalTexts.size() > 1) {
            TextViewVertical zText = verticalTexts.get(1);
            zText.setText(content);
            zText.invalidate();
        }
    }

    /**
     * 设置日期文本
     *
     * @param content
     */
    public void setTextDate(String content) {
        if (tvDate != null) {
            tvDate.setText(content);
            tvDate.invalidate();
        }
    }

    /**
     * 设置下标0 的文本内容
     *
     * @param content
     */
    public void setTextTitle(String content) {
        if (verticalTexts != null && verticalTexts.size() > 0) {
            TextViewVertical hText = verticalTexts.get(0);
            hText.setText(content);
            hText.invalidate();
        }
    }

    /**
     * Applies the strings in order up to the shorter of the two lengths, so extra strings are
     * dropped. s must not be null.
     */
    public void setTexts(String[] s) {
        if (verticalTexts == null) {
            return;
        }
        int len = Math.min(s.length, verticalTexts.size());
        for (int i = 0; i < len; i++) {
            TextViewVertical textView = verticalTexts.get(i);
            textView.setText(checkSpacing(s[i], i));
            textView.invalidate();
        }
    }

    public void showEffect(long duration) {
        // The effect plays on the first edit image only and on every text view.
        if (editImages != null && editImages.size() > 0) {
            MatrixImageView iv = editImages.get(0);
            iv.showEffect(duration);
        }
        if (verticalTexts != null && verticalTexts.size() > 0) {
            for (TextViewVertical tv : verticalTexts) {
                tv.showEffect(duration);
            }
        }

    }

    /**
     * Receives clicks forwarded by onClick: this layout as parent and the clicked child.
     */
    public interface ChildOnClickListener {
        void childOnClicked(View parent, View v);
    }
}
