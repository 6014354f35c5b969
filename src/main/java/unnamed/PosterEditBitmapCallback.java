/*
 * Hands a loaded bitmap straight to the poster editing activity's static onBitmapLoaded; instances
 * come only from create(), because the constructor is private.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public final class PosterEditBitmapCallback implements OnBitmapLoadedListener {
   private final PosterEditActivity activity;

   private PosterEditBitmapCallback(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static OnBitmapLoadedListener create(PosterEditActivity activity) {
      return new PosterEditBitmapCallback(activity);
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap) {
      PosterEditActivity.onBitmapLoaded(this.activity, bitmap);
   }
}
