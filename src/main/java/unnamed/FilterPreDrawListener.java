/*
 * Forwards each pre-draw pass of an option cell to FilterOptionViewHolder.measureHeight. It
 * returns true because false would cancel that frame's drawing.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class FilterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final FilterOptionViewHolder holder;

    private FilterPreDrawListener(FilterOptionViewHolder holder) {
        this.holder = holder;
    }

    public static ViewTreeObserver.OnPreDrawListener create(FilterOptionViewHolder holder) {
        return new FilterPreDrawListener(holder);
    }

    @Override
    public boolean onPreDraw() {
        return holder.measureHeight();
    }
}
