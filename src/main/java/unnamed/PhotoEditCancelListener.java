/*
 * A click listener that passes the clicked view to PhotoEditActivity.cancelEdit for the activity
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

public final class PhotoEditCancelListener implements View.OnClickListener {
  private final PhotoEditActivity activity;

  private PhotoEditCancelListener(PhotoEditActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static View.OnClickListener create(PhotoEditActivity activity) {
    return new PhotoEditCancelListener(activity);
  }

  @Override public void onClick(View view) {
    PhotoEditActivity.cancelEdit(activity, view);
  }
}
