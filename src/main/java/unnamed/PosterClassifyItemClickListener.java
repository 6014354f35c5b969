/*
 * Forwards page item clicks from the horizontal scroll layout to a static method on the poster
 * category activity, passing the position and view unchanged. The constructor is private, so
 * instances come only from create().
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;
import com.zenravio.yizhong.view.widget.HorizontalScrollLayout;

public final class PosterClassifyItemClickListener implements HorizontalScrollLayout.OnPageItemClickListener {
   private final PosterClassifyActivity activity;

   private PosterClassifyItemClickListener(PosterClassifyActivity activity) {
      this.activity = activity;
   }

   public static HorizontalScrollLayout.OnPageItemClickListener create(PosterClassifyActivity activity) {
      return new PosterClassifyItemClickListener(activity);
   }

   @Override
   public void onItemClick(int position, View view) {
      PosterClassifyActivity.onPageItemClick(this.activity, position, view);
   }
}
