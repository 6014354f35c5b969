/*
 * Applies the grid spacing factors to a single child, the one at targetChildIndex among the
 * RecyclerView's currently attached children, and leaves every other child's offsets unset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChildSpacingDecoration extends GridDividerDecoration {

    private int targetChildIndex;

    public ChildSpacingDecoration(Context context, int left, int top, int right, int bottom, int targetChildIndex) {
        super(context, left, top, right, bottom);
        this.targetChildIndex = targetChildIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAt counts attached views in layout order, not adapter positions, so the targeted
        // item changes as the list scrolls.
        View targetView = parent.getChildAt(targetChildIndex);
        if (view == targetView) {
            outRect.set(leftFactor * spacing, topFactor * spacing, rightFactor * spacing, bottomFactor * spacing);
        }
    }
}
