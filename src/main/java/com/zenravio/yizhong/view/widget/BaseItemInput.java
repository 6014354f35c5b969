/*
 * Renders a single input row: an EditText in the middle, with an optional text or image on each
 * side. The constructors inflate the row's layout and cache its child views first, then apply the
 * XML attributes to those children, so that order must be kept. Callers afterwards reach the
 * EditText and right image through getters, toggle editing, set the right text, or attach a click
 * listener to whichever right view is showing.
 */
package com.zenravio.yizhong.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;


/**
 * 普通item 输入框自定义view
 */
public class BaseItemInput extends LinearLayout {
    /**
     * Values of the leftType/rightType attributes: 1 shows the side's TextView, 2 its ImageView,
     * and NONE (0), the default when unset, changes nothing.
     */
    private static final int NONE = 0;
    private static final int TEXTVIEW = 1;
    private static final int IMAGEVIEW = 2;
    private ImageView ivLeft;
    private TextView tvLeft;
    private ImageView ivRight;
    private TextView tvRight;
    private EditText etMiddleContent;

    public BaseItemInput(Context context) {
        this(context, null);
    }

    public BaseItemInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every other constructor ends up here, so inflation and attribute parsing run once per
     * instance on that path.
     */
    public BaseItemInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseItemInput(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout directly inside this LinearLayout,
        // so the lookups below find the children in this view's own hierarchy.
        View view = View.inflate(context, R.layout.base_item_input, this);

        etMiddleContent = (EditText) view.findViewById(R.id.et_base_phone_input_middle);
        tvRight = (TextView) view.findViewById(R.id.tv_base_item_input_right);
        tvLeft = (TextView) view.findViewById(R.id.tv_base_item_input_left);
        ivLeft = (ImageView) view.findViewById(R.id.iv_base_item_input_left);
        ivRight = (ImageView) view.findViewById(R.id.iv_base_item_input_right);
    }

    /**
     * The case labels are indices into R.styleable.BaseItemInput, because getIndex returns
     * positions in that array. They must follow its order.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Resolves the values from the XML tag, then defStyleAttr, then defStyleRes, then the
        // theme; the array must be recycled at the end.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BaseItemInput, defStyleAttr, defStyleRes);
        // The cast assumes the EditText's parent in the layout is a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) etMiddleContent.getLayoutParams();
        // getIndexCount covers only attributes that actually resolved to a value, so unset
        // attributes never reach the switch and keep the layout's defaults.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.BaseItemInput_leftImage:
                    ivLeft.setImageResource(a.getResourceId(attr, 0));
                    break;
                case R.styleable.BaseItemInput_leftText:
                    tvLeft.setText(a.getString(attr));
                    break;
                case R.styleable.BaseItemInput_middleHint:
                    etMiddleContent.setHint(a.getString(attr));
                    break;
                case R.styleable.BaseItemInput_rightText:
                    tvRight.setText(a.getString(attr));
                    break;
                case R.styleable.BaseItemInput_rightImage:
                    ivRight.setImageResource(a.getResourceId(attr, 0));
                    break;
                case R.styleable.BaseItemInput_leftType:
                    // Only ever makes a view VISIBLE; it never hides one, so the non-chosen side
                    // view keeps whatever visibility the layout file gives it.
                    int leftType = a.getInt(attr, NONE);
                    if (leftType == TEXTVIEW) {
                        tvLeft.setVisibility(View.VISIBLE);
                    } else if (leftType == IMAGEVIEW) {
                        ivLeft.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.styleable.BaseItemInput_rightType:
                    int value = a.getInt(attr, NONE);
                    if (value == TEXTVIEW) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else if (value == IMAGEVIEW) {
                        ivRight.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.styleable.BaseItemInput_middleMarginLeft:
                    // The pixel offset is stored in the shared params object and only takes effect
                    // when setLayoutParams runs after the loop.
                    editParams.leftMargin = a.getDimensionPixelOffset(attr, 0);
                    break;
                default:
                    break;
            }
        }
        // After all attributes are applied, a right image that is still INVISIBLE also removes the
        // right text from layout with GONE.
        if (ivRight.getVisibility() == View.INVISIBLE) {
            tvRight.setVisibility(View.GONE);
        }
        // Reassigning the params triggers a new layout so that a changed left margin is applied.
        etMiddleContent.setLayoutParams(editParams);
        a.recycle();
    }

    public EditText getEditMiddleContent() {
        return etMiddleContent;
    }

    public ImageView getRightImageView() {
        return ivRight;
    }

    /**
     * 是否可以编辑
     */
    public void setEtContentEditable(boolean editable) {
        // Disabling blocks input and focus; enabling also moves focus into the field.
        etMiddleContent.setEnabled(editable);
        if (editable) {
            etMiddleContent.requestFocus();
        }
    }

    /**
     * 设置右侧点击监听
     */
    public void setRightBtnClickListener(OnClickListener clickListener) {
        // A null listener is ignored. The text wins when both right views are visible, and nothing
        // is attached when neither is, so call this after the visibility has been set.
        if (clickListener != null) {
            if (tvRight.getVisibility() == View.VISIBLE) {
                tvRight.setOnClickListener(clickListener);
            } else if (ivRight.getVisibility() == View.VISIBLE) {
                ivRight.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 设置按钮文字
     */
    public void setTvButtonText(String text) {
        // Same effect as setTvRightText: both write to the right TextView.
        tvRight.setText(text);
    }

    public void setTvRightText(@Nullable String text) {
        tvRight.setText(text);
    }
}
