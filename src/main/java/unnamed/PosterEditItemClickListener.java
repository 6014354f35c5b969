/*
 * Sends template list clicks to the poster editing activity's static handleItemClick with the view
 * and position; instances come only from create().
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public final class PosterEditItemClickListener implements OnTemplateClickListener {
   private final PosterEditActivity activity;

   private PosterEditItemClickListener(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static OnTemplateClickListener create(PosterEditActivity activity) {
      return new PosterEditItemClickListener(activity);
   }

   @Override
   public void onItemClick(View view, int position) {
      PosterEditActivity.handleItemClick(this.activity, view, position);
   }
}
