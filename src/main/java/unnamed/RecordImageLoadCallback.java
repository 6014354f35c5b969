/*
 * Shows a loaded background picture on the record screen, gives the view the image's
 * height-to-width ratio and hides the logo. Load failures do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.module.record.RecordActivity;

public class RecordImageLoadCallback implements ImageLoadListener {

  final RecordActivity activity;
  final Image image;

  public RecordImageLoadCallback(RecordActivity activity, Image image) {
    this.activity = activity;
    this.image = image;
  }

  @Override
  public void onSuccess(Drawable drawable, boolean isInCache) {
    if (drawable != null) {
      // Multiplying by 1.0 makes the division floating point, so height 1200 and width 800 give
      // 1.5.
      float radio = (float) (1.0 * image.height / image.width);
      RecordActivity.getBgImage(activity).setRadio(radio);
      RecordActivity.getBgImage(activity).setImageDrawable(drawable);
      RecordActivity.getLogoView(activity).setVisibility(View.GONE);
    }
  }

  @Override
  public void onFail() {

  }
}
