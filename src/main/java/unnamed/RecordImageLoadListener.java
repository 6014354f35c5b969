/*
 * Gets the result of loading a record image into RecordFragment's background view. A loaded
 * drawable is sized from the image's dimensions and shown, while a null drawable or a failure
 * changes nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.module.record.RecordFragment;

public class RecordImageLoadListener implements ImageLoadListener {

  final RecordFragment fragment;
  final Image image;

  public RecordImageLoadListener(RecordFragment fragment, Image image) {
    this.fragment = fragment;
    this.image = image;
  }

  @Override
  public void onSuccess(Drawable drawable, boolean isInCache) {
    // The background keeps the image's height to width ratio; the logo hides once it shows.
    if (drawable != null) {
      // Height over width is computed in double so integer division does not cut the ratio, e.g.
      // height 600 and width 400 give 1.5.
      RecordFragment.getBgImage(fragment).setRadio((float) (1.0 * image.height / image.width));
      RecordFragment.getBgImage(fragment).setImageDrawable(drawable);
      RecordFragment.getLogoView(fragment).setVisibility(View.GONE);
    }
  }

  @Override
  public void onFail() {
  }
}
