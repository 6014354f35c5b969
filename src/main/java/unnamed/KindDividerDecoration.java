/*
 * Item decoration for the kind list that draws a divider line in nc5_gray_white under each row
 * except the last.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;

public class KindDividerDecoration extends RecyclerView.ItemDecoration {
	final OrderCommitActivity activity;
	public KindDividerDecoration(OrderCommitActivity orderCommit) {
		activity= orderCommit;
	}

	@Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The loop stops one short of the child count, so with three visible rows two lines are
        // drawn, under the first and second rows.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits at the row's bottom edge plus its bottom margin, and runs from the
            // row's left padding to its measured width minus its right padding.
            int top = child.getBottom() + params.bottomMargin;
            int left = child.getPaddingLeft();
            int right = child.getMeasuredWidth() - child.getPaddingRight();
            Paint paint = new Paint();
            paint.setTextSize(1);
            paint.setColor(activity.getResources().getColor(R.color.nc5_gray_white));
            c.drawLine(left, top, right, top, paint);
        }

    }

}
