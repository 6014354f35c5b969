/*
 * Shows a loaded share preview as a bitmap on a black background in the shared activity's preview
 * view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.record.SharedActivity;

public class SharedActivityImageCallback implements ImageLoadListener {

  final SharedActivity activity;

  public SharedActivityImageCallback(SharedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Drawable drawable, boolean isInCache) {
    // Null and non-bitmap drawables are skipped, and onFail does nothing, so the preview keeps
    // whatever it showed before.
    if (drawable != null && drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      SharedActivity.getPreviewImage(this.activity).setBackgroundResource(R.color.c1_black);
      SharedActivity.getPreviewImage(this.activity).setImageBitmap(bitmap);
    }
  }

  @Override
  public void onFail() {

  }
}
