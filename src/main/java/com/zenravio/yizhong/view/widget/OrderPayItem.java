/*
 * Builds a selectable row by inflating base_pay_item into this RelativeLayout and keeping
 * references to its icon, title, message, title-and-message container and select button. Each
 * constructor inflates first and then, if attributes were given, applies them to those children's
 * content, visibility and layout params. After that the public methods only forward text, the
 * icon, a click listener and the selected state to the children.
 */
package com.zenravio.yizhong.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;


public class OrderPayItem extends RelativeLayout {

    private static final int SELECT_VISIBLE = 1;
    private static final int SELECT_GONE = 0;

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvMsg;
    private ImageView ivSelectBtn;
    private LinearLayout llTitleAndMsg;

    public OrderPayItem(Context context) {
        this(context, null);
    }

    public OrderPayItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildWidget(context);

        // Without attributes, as when created in code, the children keep what the layout file
        // gives them.
        if (attrs != null) {
            obtainStyledAttributes(context, attrs);
        }
    }

    /**
     * This constructor also inflates the children before reading the attributes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderPayItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initChildWidget(context);

        if (attrs != null) {
            obtainStyledAttributes(context, attrs);
        }
    }

    /**
     * 初始化内部控件
     *
     * @param context
     */
    private void initChildWidget(Context context) {
        // With this as root, inflate attaches the layout and returns this, so the lookups search
        // the inflated children.
        View view = View.inflate(context, R.layout.base_pay_item, this);
        ivIcon = (ImageView) view.findViewById(R.id.iv_pay_icon);
        tvTitle = (TextView) view.findViewById(R.id.tv_pay_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_pay_msg);
        ivSelectBtn = (ImageView) view.findViewById(R.id.iv_pay_select);
        llTitleAndMsg = (LinearLayout) view.findViewById(R.id.ll_title_and_msg);
    }

    /**
     * 获取属性，设置初始属性
     *
     * @param context
     * @param attrs
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        // Indices are positions in R.styleable.OrderPayItem. Only attributes set in XML are
        // visited, and index 8 has no case, so it is ignored.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrderPayItem, 0, 0);

        // These casts require the icon to sit directly in this RelativeLayout and the title and
        // message in a LinearLayout, else they throw ClassCastException; the params are edited in
        // place and reassigned after the loop so the changes are applied.
        RelativeLayout.LayoutParams ivIconLp = (LayoutParams) ivIcon.getLayoutParams();
        LinearLayout.LayoutParams tvTitleLp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        LinearLayout.LayoutParams tvMsgLp = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();

        int length = array.getIndexCount();
        for (int i = 0; i < length; i++) {
            int index = array.getIndex(i);
            // 按属性序号设置子控件
            switch (index) {
                case R.styleable.OrderPayItem_payIcon:
                    ivIcon.setImageResource(array.getResourceId(index, 0));
                    break;
                case R.styleable.OrderPayItem_payIconWidth:
                    // Only positive sizes override; zero, negative or an unresolved value, which
                    // yields -1, keep the inflated size.
                    int width = array.getDimensionPixelOffset(index, -1);
                    if (width > 0) {
                        ivIconLp.width = width;
                    }
                    break;
                case R.styleable.OrderPayItem_payIconHeight:
                    int height = array.getDimensionPixelOffset(index, -1);
                    if (height > 0) {
                        ivIconLp.height = height;
                    }
                    break;
                case R.styleable.OrderPayItem_payIconMarginTop:
                    ivIconLp.topMargin = array.getDimensionPixelOffset(index, 0);
                    break;
                case R.styleable.OrderPayItem_payIconMarginBottom:
                    ivIconLp.bottomMargin = array.getDimensionPixelOffset(index, 0);
                    break;
                case R.styleable.OrderPayItem_payTitle:
                    tvTitle.setText(array.getString(index));
                    break;
                case R.styleable.OrderPayItem_payTitleColor:
                    tvTitle.setTextColor(array.getColor(index, Color.BLACK));
                    break;
                case R.styleable.OrderPayItem_payTitleSize:
                    // The size is read in pixels, so COMPLEX_UNIT_PX stops setTextSize scaling it
                    // a second time; the ts3 dimension is the fallback.
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            array.getDimensionPixelOffset(index, getResources().getDimensionPixelOffset(R.dimen.ts3)));
                    break;

                case R.styleable.OrderPayItem_payTitleMarginLeft:
                    // Unlike the others, these params are applied inside the case, since the
                    // container's params are not reassigned after the loop.
                    RelativeLayout.LayoutParams llTitleAndMsgLp = (RelativeLayout.LayoutParams) llTitleAndMsg.getLayoutParams();
                    llTitleAndMsgLp.leftMargin = array.getDimensionPixelOffset(index,
                            getResources().getDimensionPixelOffset(R.dimen.practice_order_pay_margin_left));
                    llTitleAndMsg.setLayoutParams(llTitleAndMsgLp);
                    break;

                case R.styleable.OrderPayItem_payMsg:
                    tvMsg.setText(array.getString(index));
                    break;
                case R.styleable.OrderPayItem_payMsgColor:
                    tvMsg.setTextColor(array.getColor(index, Color.BLACK));
                    break;
                case R.styleable.OrderPayItem_payMsgSize:
                    tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            array.getDimensionPixelOffset(index, getResources().getDimensionPixelOffset(R.dimen.ts3)));
                    break;
                case R.styleable.OrderPayItem_payMsgMarginTop:
                    tvMsgLp.topMargin = array.getDimensionPixelOffset(index, 0);
                    break;
                case R.styleable.OrderPayItem_payMsgMarginBottom:
                    tvMsgLp.bottomMargin = array.getDimensionPixelOffset(index, 0);
                    break;
                case R.styleable.OrderPayItem_selectVisible:
                    // Visible only for exactly SELECT_VISIBLE; 0 or any other value hides the
                    // button and frees its space with GONE.
                    int value = array.getInt(index, SELECT_VISIBLE);
                    if (SELECT_VISIBLE == value) {
                        ivSelectBtn.setVisibility(VISIBLE);
                    } else {
                        ivSelectBtn.setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        ivIcon.setLayoutParams(ivIconLp);
        tvTitle.setLayoutParams(tvTitleLp);
        tvMsg.setLayoutParams(tvMsgLp);

        // Recycled only after the last read, since the array must not be used afterwards.
        array.recycle();
    }

    /**
     * 获取图标控件对象
     *
     * @return
     */
    public ImageView getIcon() {
        // Returns the live child, so callers change the displayed icon directly.
        return ivIcon;
    }

    /**
     * 设置消息
     *
     * @param msg
     */
    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * 设置选择监听事件
     *
     * @param listener
     */
    public void setSelectListener(OnClickListener listener) {
        // The listener goes on the select button only, so taps elsewhere on the row do not reach
        // it.
        ivSelectBtn.setOnClickListener(listener);
    }

    /**
     * 设置图标是否选中
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Only the select button's state changes; super is not called, so this layout and its
        // other children keep their own selected state.
        ivSelectBtn.setSelected(selected);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
