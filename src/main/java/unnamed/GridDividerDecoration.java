/*
 * Item decoration giving every item the same offsets, each a multiple of one spacing size read in
 * pixels from a dimension resource. Subclasses reuse the factors and spacing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.R;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    protected Context context;
    protected int leftFactor;
    protected int topFactor;
    protected int rightFactor;
    protected int bottomFactor;
    protected int spacing;

    /**
     * Factors stay 0 with this constructor, so items get no offset until setOffsets is called.
     */
    public GridDividerDecoration(Context context) {
        this.context = context;
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.divider_main);
    }

    public GridDividerDecoration(Context context, int leftFactor, int topFactor, int rightFactor, int bottomFactor) {
        this(context);
        setOffsets(leftFactor, topFactor, rightFactor, bottomFactor);
    }

    public int getSpacing() {
        return spacing;
    }

    public void setOffsets(int leftFactor, int topFactor, int rightFactor, int bottomFactor) {
        this.leftFactor = leftFactor;
        this.topFactor = topFactor;
        this.rightFactor = rightFactor;
        this.bottomFactor = bottomFactor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: spacing 6 px with factors 1, 2, 1, 0 gives left 6, top 12, right 6, bottom 0.
        outRect.set(leftFactor * spacing, topFactor * spacing, rightFactor * spacing, bottomFactor * spacing);
    }
}
