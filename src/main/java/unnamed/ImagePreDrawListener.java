/*
 * Pre-draw hook that getView registers once for each newly inflated grid cell. Before each draw of
 * that view it lets CommentViewImageAdapter record the holder's measured height. It returns the
 * adapter's answer, which is always true, so drawing is never cancelled.
 */
package unnamed;

import android.view.ViewTreeObserver;

final class ImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final CommentViewImageAdapter adapter;
    private final CommentViewImageHolder holder;

    private ImagePreDrawListener(CommentViewImageAdapter adapter, CommentViewImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static ViewTreeObserver.OnPreDrawListener create(CommentViewImageAdapter adapter, CommentViewImageHolder holder) {
        return new ImagePreDrawListener(adapter, holder);
    }
    @Override
    public boolean onPreDraw() {
        return adapter.adjustItemHeight(holder);
    }
}
