/*
 * Shows a newly loaded photo in the edit screen's avatar view, rotated by scale when scale is
 * nonzero. It then records that a photo exists and passes the file path to
 * FileUtils.deleteFileStatus and the media scanner.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenravio.yizhong.view.module.record.EditFragment;

public class EditImageLoadCallback implements ImageLoadListener {

  final EditFragment fragment;
  final int scale;
  final String path;

  public EditImageLoadCallback(EditFragment fragment, int rotation, String path) {
    this.fragment = fragment;
    // The rotation argument is stored under the name scale.
    this.scale = rotation;
    this.path = path;
  }

  @Override
  public void onSuccess(Drawable drawable, boolean isInCache) {
    // Only bitmap drawables are handled; null or any other drawable leaves the screen unchanged,
    // as does onFail.
    if (drawable != null && drawable instanceof BitmapDrawable) {
      BitmapDrawable bd = (BitmapDrawable) drawable;
      Bitmap bitmap = bd.getBitmap();
      if (scale != 0) {
        bitmap = BitmapUtils.rotateBitmap(bitmap, this.scale);
      }
      EditFragment.getAddImgView(this.fragment).setVisibility(View.GONE);
      EditFragment.setHasPhoto(this.fragment, true);
      EditFragment.getAvatarView(this.fragment).setImageBitmap(bitmap);

      FileUtils.deleteFileStatus(path);
      ViewUtils.scanMediaFile(EditFragment.getContext(this.fragment), path);
    }
  }

  @Override
  public void onFail() {

  }
}
