/*
 * On every pre-draw pass, calls SceneViewHolder.measureHeight with the cell's root view, so the
 * adapter's itemHeight follows the latest measurement. It returns true so the frame is still
 * drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class ScenePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final SceneViewHolder holder;
    private final View view;

    private ScenePreDrawListener(SceneViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static ViewTreeObserver.OnPreDrawListener create(SceneViewHolder holder, View view) {
        return new ScenePreDrawListener(holder, view);
    }

    @Override
    public boolean onPreDraw() {
        return holder.measureHeight(view);
    }
}
