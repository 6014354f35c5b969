/*
 * Pre-draw hook for one reason row: before each draw it passes the row view to
 * ReasonViewHolder.updateHeight and returns the result, which is always true, so drawing goes
 * ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class ReasonPreDrawListener implements ViewTreeObserver.OnPreDrawListener  {

    private final ReasonViewHolder holder;
    private final View view;

    private ReasonPreDrawListener(ReasonViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static ViewTreeObserver.OnPreDrawListener create(ReasonViewHolder holder, View view) {
        return new ReasonPreDrawListener(holder, view);
    }

    @Override
    public boolean onPreDraw() {
        return holder.updateHeight(view);
    }
}
