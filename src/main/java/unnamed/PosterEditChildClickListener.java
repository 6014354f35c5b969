/*
 * Routes clicks on a poster layout's child views to a static handler on the poster editing
 * activity, passing both the parent layout view and the clicked child. The private constructor
 * leaves create() as the only way to build one.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;
import com.zenravio.yizhong.view.widget.poster.PosterLayout;

public final class PosterEditChildClickListener implements PosterLayout.ChildOnClickListener {
   private final PosterEditActivity activity;

   private PosterEditChildClickListener(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static PosterLayout.ChildOnClickListener create(PosterEditActivity activity) {
      return new PosterEditChildClickListener(activity);
   }

   @Override
   public void childOnClicked(View parent, View view) {
      PosterEditActivity.handleChildClick(this.activity, parent, view);
   }
}
