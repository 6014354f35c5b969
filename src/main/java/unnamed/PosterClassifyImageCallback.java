/*
 * Puts a loaded guide image into its view after converting the drawable to a bitmap through the
 * activity, then redraws the current scroll page and the view. Failed loads and null drawables
 * change nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;

public class PosterClassifyImageCallback implements ImageLoadListener {
   final PosterClassifyActivity activity;
   final ImageView imageView;
   public PosterClassifyImageCallback(PosterClassifyActivity activity, ImageView view) {
      this.activity = activity;
      imageView = view;
   }

   @Override
   public void onFail() {

   }

   @Override
   public void onSuccess(Drawable drawable, boolean isFromCache) {
      if (drawable != null) {
         try {
            imageView.setImageBitmap(PosterClassifyActivity.drawableToBitmap(activity, drawable));
         } catch (Exception e) {
            // A conversion error is only logged, as "null" when it has no message, and the redraw
            // still follows.
            Log.i("PosterClassifyActivity", String.valueOf(e.getMessage()));
         }
         PosterClassifyActivity.getScrollLayout(activity).invalidateCurrentPage();
         imageView.invalidate();
      }
   }
}
