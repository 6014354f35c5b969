package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Result of an image load, delivered on the main thread.
 */
public interface ImageLoadListener {
    void onSuccess(Drawable drawable, boolean isInCache);

    void onFail();
}
