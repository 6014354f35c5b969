package unnamed;

import android.animation.ValueAnimator;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;
import com.zenravio.yizhong.view.widget.poster.PosterLayout;

/**
 * Each animation frame passes both layouts and the index to a static activity method. Instances
 * come only from create().
 */
public final class PosterEditLayoutAnimListener implements ValueAnimator.AnimatorUpdateListener {
   private final PosterLayout layout;
   private final PosterLayout layout1;
   private final int index;

   private PosterEditLayoutAnimListener(PosterLayout layout, PosterLayout layout1, int index) {
      this.layout = layout;
      this.layout1 = layout1;
      this.index = index;
   }

   public static ValueAnimator.AnimatorUpdateListener create(PosterLayout layout, PosterLayout layout1, int index) {
      return new PosterEditLayoutAnimListener(layout, layout1, index);
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      PosterEditActivity.onLayoutAnimationUpdate(this.layout, this.layout1, this.index, animation);
   }
}
