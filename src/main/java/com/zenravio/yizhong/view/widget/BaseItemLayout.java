package com.zenravio.yizhong.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

/**
 * A settings row: a title on the left and a message on the right (attributes itemTitle and
 * itemMsg).
 */
public class BaseItemLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvMsg;

    public BaseItemLayout(Context context) {
        this(context, null);
    }

    public BaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_base_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_base_item_title);
        tvMsg = (TextView) findViewById(R.id.tv_base_item_msg);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseItemLayout);
        tvTitle.setText(a.getString(R.styleable.BaseItemLayout_itemTitle));
        tvMsg.setText(a.getString(R.styleable.BaseItemLayout_itemMsg));
        a.recycle();
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setMessageHintTitle(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Colour and size (in dp) of the message; a title row shows it bold.
     */
    public void setHintMsgStyle(int color, int sizeDp, boolean isTitle) {
        tvMsg.setTextColor(color);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        tvMsg.setTypeface(null, isTitle ? Typeface.BOLD : Typeface.NORMAL);
    }

    private Rect lineMargin;

    /**
     * Draws a 1px line along the bottom of the row, inset by these margins (px); rows draw none
     * until it is called.
     */
    public void setLineMargin(int left, int top, int right, int bottom) {
        lineMargin = new Rect(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineMargin != null) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.grid_line));
            int y = getHeight() - lineMargin.bottom - 1;
            canvas.drawRect(lineMargin.left, y, getWidth() - lineMargin.right, y + 1, paint);
        }
    }
}
