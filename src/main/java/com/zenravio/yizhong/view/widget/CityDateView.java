/*
 * Shows a city label, today's date and a note label stacked vertically, with a drawn frame. The
 * frame's top edge runs through the middle of the city label and breaks around it. init creates
 * the three TextViews in code and attaches them without any layout inflation. onDraw then works
 * out the city label's horizontal span relative to this view and draws the border lines around it.
 * Callers reach the three labels through getters to change their text.
 */
package com.zenravio.yizhong.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import unnamed.TimeUtil;

public class CityDateView extends LinearLayout {
    /**
     * Placeholder text shown until a caller replaces it through getCityTv.
     */
    private static final String DEFAULT_CITY = "城市";
    private static final String DEFAULT_NOTE = "制作今日便签";
    //分割线偏移量
    private int cityPadding;
    private TextView cityTv;
    private TextView dateTv;
    private TextView noteTv;

    public CityDateView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CityDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CityDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CityDateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reads all sizes from dimension resources and truncates them to whole pixels. Only the
     * context is used here; attrs and defStyleAttr are ignored.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        int datePaddingTop = (int) context.getResources().getDimension(R.dimen.city_date_date_padding_top);
        int datePaddingBottom = (int) context.getResources().getDimension(R.dimen.city_date_date_paddingBottom);
        int notePadding = (int) context.getResources().getDimension(R.dimen.city_date_note_padding);
        int notePaddingTop = (int) context.getResources().getDimension(R.dimen.city_date_note_padding_top);

        cityPadding = (int) context.getResources().getDimension(R.dimen.city_date_note_padding);
        // LinearLayout skips onDraw by default when it has no background, so this is needed for
        // the frame lines to be drawn.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, 0, 0, datePaddingBottom);

        cityTv = new TextView(context);
        cityTv.setPadding(cityPadding, 0, cityPadding, 0);
        cityTv.setTextColor(context.getResources().getColor(R.color.nc2_black_1));
        cityTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ts11));
        cityTv.setText(DEFAULT_CITY);

        dateTv = new TextView(context);
        dateTv.setPadding(0, datePaddingTop, 0, datePaddingBottom);
        dateTv.setTextColor(context.getResources().getColor(R.color.nc2_black_1));
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ts3));
        // The date is set once at construction and does not update on its own.
        dateTv.setText(TimeUtil.getCurrentDate());

        noteTv = new TextView(context);
        noteTv.setBackgroundResource(R.drawable.bg_make_note);
        noteTv.setPadding(notePadding, notePaddingTop, notePadding, notePadding);
        noteTv.setTextColor(context.getResources().getColor(R.color.nc7_white));
        noteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ts6));
        noteTv.setText(DEFAULT_NOTE);

        LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each view is attached at index 0, ahead of the earlier ones, so the final top-to-bottom
        // order is city, date, note.
        attachViewToParent(noteTv, 0, noteParams);
        attachViewToParent(dateTv, 0, dateParams);
        attachViewToParent(cityTv, 0, cityParams);
    }

    public TextView getCityTv() {
        return cityTv;
    }

    public TextView getDateTv() {
        return dateTv;
    }

    public TextView getNoteTv() {
        return noteTv;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.nc3_gray));
        paint.setStyle(Paint.Style.FILL);

        // Screen coordinates of both views are subtracted to get the city label's x within this
        // view: view at 100 and label at 160 with width 80 leave a gap from 60 to 140.
        int[] selfLocation = new int[2];
        this.getLocationOnScreen(selfLocation);
        int selfWidth = getWidth();
        int selfHeight = getHeight();

        int[] cityLocation = new int[2];
        cityTv.getLocationOnScreen(cityLocation);
        int cityWidth = cityTv.getWidth();
        int cityTvHeight = cityTv.getHeight();
        int cityHalfHeight = cityTvHeight / 2;
        int left = cityLocation[0] - selfLocation[0];
        int right = left + cityWidth;

        paint.setStrokeWidth(2);
        // The top border is drawn at the city label's vertical midpoint, in two pieces on either
        // side of the label.
        canvas.drawLine(0, cityHalfHeight, left, cityHalfHeight, paint);
        canvas.drawLine(right, cityHalfHeight, selfWidth, cityHalfHeight, paint);

        // The side and bottom lines run along the view's edges, so half of each 4 px stroke lies
        // outside the view.
        paint.setStrokeWidth(4);
        canvas.drawLine(0, cityHalfHeight, 0, selfHeight, paint);
        canvas.drawLine(selfWidth, cityHalfHeight, selfWidth, selfHeight, paint);
        canvas.drawLine(0, selfHeight, selfWidth, selfHeight, paint);
    }
}
