/*
 * A Runnable that calls the poster editing activity's static runDelayedTask on whatever thread
 * runs it; it is built only through create().
 */
package unnamed;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public final class PosterEditRunnable implements Runnable {
   private final PosterEditActivity activity;

   private PosterEditRunnable(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static Runnable create(PosterEditActivity activity) {
      return new PosterEditRunnable(activity);
   }

   @Override
   public void run() {
      PosterEditActivity.runDelayedTask(this.activity);
   }
}
