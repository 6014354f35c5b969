/*
 * Holds no activity reference: the static update needs only the two layouts and the end offset,
 * all fixed when the listener is made, so each listener serves a single transition.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;
import com.zenravio.yizhong.view.widget.poster.PosterLayout;

/**
 * Each animation frame passes both layouts and the end offset to a static activity method. Instances
 * come only from create().
 */
public final class PosterEditLayoutAnimListener implements ValueAnimator.AnimatorUpdateListener {
   private final PosterLayout fromLayout;
   private final PosterLayout toLayout;
   private final int endOffset;

   private PosterEditLayoutAnimListener(PosterLayout fromLayout, PosterLayout toLayout, int endOffset) {
      this.fromLayout = fromLayout;
      this.toLayout = toLayout;
      this.endOffset = endOffset;
   }

   public static ValueAnimator.AnimatorUpdateListener create(PosterLayout fromLayout, PosterLayout toLayout, int endOffset) {
      return new PosterEditLayoutAnimListener(fromLayout, toLayout, endOffset);
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      PosterEditActivity.onLayoutAnimationUpdate(this.fromLayout, this.toLayout, this.endOffset, animation);
   }
}
