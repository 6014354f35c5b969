/*
 * Image-load listener for TakePhotoActivity that extracts the bitmap from a loaded BitmapDrawable
 * and hands it, with its path, to onPhotoReady. Null or non-bitmap drawables and failures are
 * ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.view.module.person.EditInfo.TakePhotoActivity;

public class TakePhotoBitmapCallback implements ImageLoadListener {
    final TakePhotoActivity activity;
    final int sizeLevel;
    final String path;

    public TakePhotoBitmapCallback(TakePhotoActivity activity, int sizeLevel,String path) {
        this.activity = activity;
        this.sizeLevel = sizeLevel;
        this.path = path;
    }

    @Override
    public void onSuccess(Drawable drawable, boolean fromCache) {
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Orientation is corrected from the file at path only when sizeLevel is positive.
                // With 0 or a negative value, the bitmap goes on as loaded.
                if (sizeLevel > 0){
                    bitmap = BitmapUtils.correctOrientation(bitmap, path);
                }
                // The original path is passed along even when the bitmap was rotated.
                activity.onPhotoReady(bitmap,path);
            }
        }
    }

    @Override
    public void onFail() {
    }
}
