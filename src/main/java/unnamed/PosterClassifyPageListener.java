/*
 * Keeps the category screen's title and tab indicator in step with the horizontal pager.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;
import com.zenravio.yizhong.view.widget.HorizontalScrollLayout;

public class PosterClassifyPageListener implements HorizontalScrollLayout.PageChangedListener {
   final PosterClassifyActivity activity;
   public PosterClassifyPageListener(PosterClassifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void moveToDest(int destPage) {
      // When the titles are missing or too few for this page, the title stays unchanged.
      if (PosterClassifyActivity.getTitles(activity) != null && PosterClassifyActivity.getTitles(activity).length > destPage) {
         PosterClassifyActivity.getTitleView(activity).setText(PosterClassifyActivity.getTitles(activity)[destPage]);
      }
   }

   @Override
   public void onPageScrolled(int page, float percent) {
      // The indicator's left margin is (page + fraction) times the tab step, truncated to an int.
      // For example, page 1 at 0.5 with a 120 px step gives 180 px.
      int distance = (int) ((percent + page) * PosterClassifyActivity.getIndicatorStep(activity));
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) PosterClassifyActivity.getIndicatorView(activity).getLayoutParams();
      lp.leftMargin = distance;
      PosterClassifyActivity.getIndicatorView(activity).setLayoutParams(lp);
   }
}
