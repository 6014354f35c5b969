package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

/**
 * Forwards item taps to PosterEditActivity's static handler. Instances come only from create().
 */
public final class PosterEditItemClickListener implements ItemClickCallback {
   private final PosterEditActivity activity;

   private PosterEditItemClickListener(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static ItemClickCallback create(PosterEditActivity activity) {
      return new PosterEditItemClickListener(activity);
   }

   @Override
   public void onItemClick(View view, int position) {
      PosterEditActivity.handleItemClick(this.activity, view, position);
   }
}
