/*
 * Passes a row's pre-draw event to AuthCodeViewHolder.measureHeight with the row view, and returns
 * its result to the view tree. That result is always true, so drawing is never cancelled.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class MeasureHeightListener implements ViewTreeObserver.OnPreDrawListener {
    private final AuthCodeViewHolder holder;
    private final View view;

    private MeasureHeightListener(AuthCodeViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static ViewTreeObserver.OnPreDrawListener create(AuthCodeViewHolder holder, View view) {
        return new MeasureHeightListener(holder, view);
    }

    @Override
    public boolean onPreDraw() {
        return holder.measureHeight(view);
    }
}
