/*
 * Shows a loaded share preview as a bitmap on a black background in the share fragment's preview
 * view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.record.ShareFragment;

public class ShareFragmentImageCallback implements ImageLoadListener {

  final ShareFragment fragment;

  public ShareFragmentImageCallback(ShareFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Drawable drawable, boolean isInCache) {
    // Null and non-bitmap drawables are skipped, and onFail does nothing, so the preview keeps
    // whatever it showed before.
    if (drawable != null && drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      ShareFragment.getPreviewImage(this.fragment).setBackgroundResource(R.color.c1_black);
      ShareFragment.getPreviewImage(this.fragment).setImageBitmap(bitmap);
    }
  }

  @Override
  public void onFail() {

  }
}
