/*
 * Forwards progress reports (the task plus the uploaded and total counts) to the poster editing
 * activity's static onProgress; instances come only from create().
 */
package unnamed;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public final class PosterEditProgressListener implements ProgressListener {
   private final PosterEditActivity activity;

   private PosterEditProgressListener(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static ProgressListener create(PosterEditActivity activity) {
      return new PosterEditProgressListener(activity);
   }

   @Override
   public void onProgress(ProgressTask task, long uploaded, long total) {
      PosterEditActivity.onProgress(this.activity, task, uploaded, total);
   }
}
