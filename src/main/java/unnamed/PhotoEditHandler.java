/*
 * For any message, reads obj as a saved image path, hands it to the media scanner and finishes the
 * activity with that path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

public class PhotoEditHandler extends Handler {

  final PhotoEditActivity activity;

  public PhotoEditHandler(PhotoEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    String path = (String) msg.obj;
    ViewUtils.scanMediaFile(this.activity, path);
    PhotoEditActivity.finishWithPath(this.activity, path);
  }
}
