/*
 * Passes the path of a saved poster image to the editing activity's static onImageSaved; the
 * private constructor leaves create() as the only way to build one.
 */
package unnamed;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public final class PosterEditSaveCallback implements OnImageSavedListener {
   private final PosterEditActivity activity;

   private PosterEditSaveCallback(PosterEditActivity activity) {
      this.activity = activity;
   }

   public static OnImageSavedListener create(PosterEditActivity activity) {
      return new PosterEditSaveCallback(activity);
   }

   @Override
   public void save(String path) {
      PosterEditActivity.onImageSaved(this.activity, path);
   }
}
