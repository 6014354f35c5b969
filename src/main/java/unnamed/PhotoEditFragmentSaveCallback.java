/*
 * Posts the saved path as message 2 to the fragment's handler, which on its own thread scans the
 * file and finishes the fragment with it.
 */
package unnamed;

import android.os.Message;

import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditFragment;

public class PhotoEditFragmentSaveCallback implements OnImageSavedListener {

  final PhotoEditFragment fragment;

  public PhotoEditFragmentSaveCallback(PhotoEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void save(String path) {
    Message msg = new Message();
    msg.what = 2;
    msg.obj = path;
    PhotoEditFragment.getHandler(this.fragment).sendMessage(msg);
  }
}
