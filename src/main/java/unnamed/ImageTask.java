package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One thumbnail load of the album image cache; a cancelled load no longer reaches its listener.
 */
public class ImageTask implements ImageLoadListener {
    private final ImageLoadListener listener;
    private boolean cancelled;

    ImageTask(ImageLoadListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onSuccess(Drawable drawable, boolean isInCache) {
        if (!cancelled) {
            listener.onSuccess(drawable, isInCache);
        }
    }

    @Override
    public void onFail() {
        if (!cancelled) {
            listener.onFail();
        }
    }
}
