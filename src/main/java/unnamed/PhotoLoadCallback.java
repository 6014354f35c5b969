/*
 * Image-load listener for EditPhotoActivity. On success with a BitmapDrawable, it takes the
 * bitmap, corrects its orientation using the file at path, shows it in the activity's image view,
 * and sets the view's initial size if needed. Null drawables, other drawable types and load
 * failures leave the view unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity;

public class PhotoLoadCallback implements ImageLoadListener {
    final EditPhotoActivity activity;
    final String path;

    public PhotoLoadCallback(EditPhotoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(Drawable drawable, boolean fromCache) {
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();


                // Orientation is worked out from the file at path, not from the drawable, so path
                // must name the same image that was loaded.
                bitmap = BitmapUtils.correctOrientation(bitmap, path);
                com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity.getImageView(activity).setImageBitmap(bitmap);

                // initSize is skipped when the view already reports its size as initialised, so
                // later loads keep the existing size.
                if (!com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity.getImageView(activity).isInitSize()) {
                    com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity.getImageView(activity).initSize();
                }
            }

        }
    }

    @Override
    public void onFail() {
    }
}
