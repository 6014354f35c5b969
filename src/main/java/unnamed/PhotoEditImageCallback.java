/*
 * Puts a loaded photo into the activity's matrix image view, rotated by scale when scale is
 * positive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

public class PhotoEditImageCallback implements ImageLoadListener {

  final PhotoEditActivity activity;
  final int scale;

  public PhotoEditImageCallback(PhotoEditActivity activity, int scale) {
    this.activity = activity;
    this.scale = scale;
  }

  @Override
  public void onSuccess(Drawable drawable, boolean isInCache) {
    // Null or non-bitmap drawables change nothing, and onFail does nothing either.
    if (drawable != null && drawable instanceof BitmapDrawable) {
      BitmapDrawable bd = (BitmapDrawable) drawable;
      Bitmap bitmap = bd.getBitmap();
      // Zero or negative values leave the bitmap as loaded.
      if (scale > 0) {
        bitmap = BitmapUtils.rotateBitmap(bitmap, scale);
      }
      PhotoEditActivity.getMatrixImageView(this.activity).setImageBitmap(bitmap);
      // initSize runs only for the first image; later images keep the size already set up.
      if (!PhotoEditActivity.getMatrixImageView(this.activity).isInitSize()) {
        PhotoEditActivity.getMatrixImageView(this.activity).initSize();
      }
      // Redraws the view so the new bitmap shows.
      PhotoEditActivity.getMatrixImageView(this.activity).invalidate();
    }
  }

  @Override
  public void onFail() {

  }
}
