/*
 * Bitmap listener that remembers the key a load was started for, and hands the finished bitmap
 * with that key to CommentActivity.onBitmapLoaded for its activity.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public final class CommentBitmapHandler implements OnBitmapLoadedListener {

    private final CommentActivity activity;
    private final String key;

    private CommentBitmapHandler(CommentActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public static OnBitmapLoadedListener create(CommentActivity activity, String key) {
        return new CommentBitmapHandler(activity, key);
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        CommentActivity.onBitmapLoaded(activity, key, bitmap);
    }
}
