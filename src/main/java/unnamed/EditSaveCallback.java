/*
 * Turns a saved-image notice into message 2 on the fragment's handler, with the path as obj, so
 * the follow-up runs on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.zenravio.yizhong.view.module.record.EditFragment;

public class EditSaveCallback implements OnImageSavedListener {

  final EditFragment fragment;

  public EditSaveCallback(EditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void save(String path) {
    Message msg = new Message();
    msg.what = 2;
    msg.obj = path;
    EditFragment.getHandler(this.fragment).sendMessage(msg);

  }
}
