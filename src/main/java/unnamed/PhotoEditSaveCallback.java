/*
 * Passes each saved image path straight to PhotoEditActivity.sendResultMessage. The constructor is
 * private, so instances come only from the static factory.
 */
package unnamed;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

public final class PhotoEditSaveCallback implements OnImageSavedListener {
  private final PhotoEditActivity activity;

  private PhotoEditSaveCallback(PhotoEditActivity activity) {
    this.activity = activity;
  }

  public static OnImageSavedListener create(PhotoEditActivity activity) {
    return new PhotoEditSaveCallback(activity);
  }

  @Override public void save(String integer) {
    PhotoEditActivity.sendResultMessage(activity, integer);
  }
}
