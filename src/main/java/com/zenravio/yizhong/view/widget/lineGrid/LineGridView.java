/*
 * GridView that draws divider lines over its visible cells after the children are drawn. Lines
 * appear only after setNeedDrawLine(true), in a resource color unless setLineColor replaces it.
 * Measuring asks for unbounded height, so every row is laid out.
 */
package com.zenravio.yizhong.view.widget.lineGrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.zenravio.yizhong.R;

/**
 * 类说明：带边线的GridView
 */
public class LineGridView extends GridView{

    private static final String TAG = LineGridView.class.getSimpleName();
    private boolean drawLine;
    private int lineColor;

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        lineColor = getContext().getResources().getColor(R.color.grid_line);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawLine && getChildCount() > 0) {
            View v = getChildAt(0);
            int width = getWidth();
            // The column count comes from the first child's width: 1080 wide with 360-wide cells
            // gives 3.
            int n = width / v.getWidth();
            int count = getChildCount();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(lineColor);
            for(int i=0;i<count;i++){
                View v2 = getChildAt(i);
                // A cell in the last column gets only a bottom line, a cell in an incomplete final
                // row gets only a right line, and every other cell gets both. With 7 cells in 3
                // columns, cells 3 and 6 get a bottom line only, and cell 7 gets a right line
                // only.
                if((i+1)%n == 0){
                    canvas.drawLine(v2.getLeft(), v2.getBottom(), v2.getRight(), v2.getBottom(), paint);
                }
                else if(i+1 > count-(count%n)){
                    canvas.drawLine(v2.getRight(), v2.getTop(), v2.getRight(), v2.getBottom(),paint);
                }
                else {
                    canvas.drawLine(v2.getRight(), v2.getTop(), v2.getRight(), v2.getBottom(),paint);
                    canvas.drawLine(v2.getLeft(), v2.getBottom(), v2.getRight(), v2.getBottom(),paint);
                }
            }
            // Fills the empty slots of a short last row with vertical lines one cell width apart,
            // starting at the last cell's right edge. 7 cells in 3 columns draws 2 lines.
            if( count%n != 0){
                for(int j = 0; j < (n-(count%n)); j++){
                    View lastView = getChildAt(count -1);
                    canvas.drawLine(lastView.getRight() + (lastView.getWidth() * j), lastView.getTop(),
                            lastView.getRight() + (lastView.getWidth() * j), lastView.getBottom(), paint);
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so shifting right by 2 gives a large
        // size that still fits. With AT_MOST, the grid measures the full height of all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setLineColor(int color){
        lineColor = color;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.drawLine = needDrawLine;
    }
}
