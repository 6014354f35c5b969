/*
 * Measures the tab spacing once after layout and stores it as the indicator step that page
 * scrolling multiplies.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;

public class PosterClassifyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final PosterClassifyActivity activity;

   public PosterClassifyLayoutListener(PosterClassifyActivity activity) {
      this.activity = activity;
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onGlobalLayout() {
      // Removing itself from the indicator view's observer first makes this run only on the first
      // layout pass.
      PosterClassifyActivity.getIndicatorView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
      if (PosterClassifyActivity.getTabContainer(activity).getChildCount() > 1) {
         // The step is tab 1's left edge minus tab 0's, for example 120 - 0 = 120 px; with fewer
         // than two tabs the step is left unchanged.
         PosterClassifyActivity.setIndicatorStep(activity, PosterClassifyActivity.getTabContainer(activity).getChildAt(1).getLeft() - PosterClassifyActivity.getTabContainer(activity).getChildAt(0).getLeft());
      }
   }
}
