package unnamed;

import android.view.ViewTreeObserver;

/**
 * Runs before each draw of the item image and refreshes the adapter's itemHeight. It never cancels
 * the draw.
 */
final class ImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final CommentImageAdapter2 adapter;
    private final CommentImageHolder2 holder;

    private ImagePreDrawListener(CommentImageAdapter2 adapter, CommentImageHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static ViewTreeObserver.OnPreDrawListener create(CommentImageAdapter2 adapter, CommentImageHolder2 holder) {
        return new ImagePreDrawListener(adapter, holder);
    }
    @Override
    public boolean onPreDraw() {
        return adapter.adjustItemHeight(holder);
    }
}
