/*
 * Puts a loaded photo into the fragment's matrix image view, rotated by scale when scale is
 * positive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditFragment;

public class PhotoEditFragmentImageCallback implements ImageLoadListener {

  final PhotoEditFragment fragment;
  final int scale;

  public PhotoEditFragmentImageCallback(PhotoEditFragment fragment, int scale) {
    this.fragment = fragment;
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
        bitmap = BitmapUtils.rotateBitmap(bitmap, this.scale);
      }
      PhotoEditFragment.getMatrixImageView(this.fragment).setImageBitmap(bitmap);
      // initSize runs only for the first image; later images keep the size already set up.
      if (!PhotoEditFragment.getMatrixImageView(this.fragment).isInitSize()) {
        PhotoEditFragment.getMatrixImageView(this.fragment).initSize();
      }
      // Redraws the view so the new bitmap shows.
      PhotoEditFragment.getMatrixImageView(this.fragment).invalidate();
    }
  }

  @Override
  public void onFail() {

  }
}
