/*
 * Holds an EditPhotoActivity and a bitmap so that EditPhotoActivity.showBitmap can be run later,
 * on whichever thread runs this Runnable; instances come only from create, since the constructor
 * is private.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity;

public final class EditPhotoBitmapRunnable implements Runnable {
    private final com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity activity;
    /**
     * The bitmap passed to showBitmap, captured once at creation.
     */
    private final Bitmap bitmap;

    private EditPhotoBitmapRunnable(EditPhotoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public static Runnable create(EditPhotoActivity activity, Bitmap bitmap){
        return new EditPhotoBitmapRunnable(activity, bitmap);
    }

    @Override
    public void run() {
        com.zenravio.yizhong.view.module.person.EditInfo.EditPhotoActivity.showBitmap(activity, bitmap);
    }
}
