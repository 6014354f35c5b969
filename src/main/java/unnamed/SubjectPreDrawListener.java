/*
 * On every pre-draw pass, calls SubjectViewHolder.measureHeight with the row's root view, so the
 * adapter's itemHeight tracks the latest measurement. It returns true so the frame is not
 * cancelled.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class SubjectPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final SubjectViewHolder holder;
    private final View view;

    private SubjectPreDrawListener(SubjectViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static ViewTreeObserver.OnPreDrawListener create(SubjectViewHolder holder, View view) {
        return new SubjectPreDrawListener(holder, view);
    }

    @Override
    public boolean onPreDraw() {
        return holder.measureHeight(view);
    }
}
