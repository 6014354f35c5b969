/*
 * Passes each frame of a value animation, together with a fixed Rect, to a static method on the
 * poster editing activity, which does the actual update. The constructor is private, so only
 * create() can build one.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public final class PosterEditAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   private final PosterEditActivity activity;
   private final Rect rect;

   private PosterEditAnimatorListener(PosterEditActivity activity, Rect rect) {
      this.activity = activity;
      this.rect = rect;
   }

   public static ValueAnimator.AnimatorUpdateListener create(PosterEditActivity activity, Rect rect) {
      return new PosterEditAnimatorListener(activity, rect);
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      PosterEditActivity.onRectAnimationUpdate(this.activity, this.rect, animation);
   }
}
