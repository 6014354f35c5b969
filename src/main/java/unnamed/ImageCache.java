/*
 * Serves local picture thumbnails from an in-memory LRU map keyed by path and size. On a miss it
 * falls back to the shared image loader and stores the result before reporting it. Each request
 * returns an ImageTask that passes the result on unless it was cancelled.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.util.LruCache;

import java.io.File;

/**
 * Thumbnails of local pictures, decoded by the app's image loader at the asked size and kept in
 * memory (an eighth of the heap) by file and size.
 */
public class ImageCache {
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    public ImageTask load(File file, ImageLoadListener listener, int width, int height) {
        // The same file at another size is a separate entry, for example "/a.jpg@200x200".
        final String key = file.getPath() + "@" + width + "x" + height;
        final ImageTask task = new ImageTask(listener);
        BitmapDrawable cached = cache.get(key);
        if (cached != null) {
            // A hit is delivered before load returns and is flagged as cached.
            task.onSuccess(cached, true);
            return task;
        }
        DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(file), new ImageLoadListener() {
            @Override
            public void onSuccess(Drawable drawable, boolean isInCache) {
                // The loaded drawable is cast to BitmapDrawable and cached whether or not the task
                // was cancelled.
                cache.put(key, (BitmapDrawable) drawable);
                task.onSuccess(drawable, isInCache);
            }

            @Override
            public void onFail() {
                task.onFail();
            }
        }, width, height, 0);
        return task;
    }
}
