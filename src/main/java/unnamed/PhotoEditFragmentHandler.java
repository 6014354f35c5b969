/*
 * Treats every message as a saved image path, whatever its code. It hands the file to the media
 * scanner, then finishes the fragment with that path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditFragment;

public class PhotoEditFragmentHandler extends Handler {

  final PhotoEditFragment fragment;

  public PhotoEditFragmentHandler(PhotoEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    String path = (String) msg.obj;
    ViewUtils.scanMediaFile(PhotoEditFragment.getContext(this.fragment), path);
    PhotoEditFragment.finishWithPath(this.fragment, path);
  }
}
