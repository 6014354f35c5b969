/*
 * Listener handed to an image save. On success, the saved file's path is shared through
 * ShareHelper, built from the fragment's hosting activity. A failed save does nothing.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.module.record.RecordFragment;

public class RecordImageSaveListener implements SaveListener {

  final RecordFragment fragment;

  public RecordImageSaveListener(RecordFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens the share dialog for the saved file with a fixed content link.
   */
  @Override
  public void onSaved(String fileName, String filePath) {
    ShareBean shareBean = new ShareBean();
    shareBean.setImagePath(filePath);
    shareBean.setContentUrl("http://app.example/");
    new ShareHelper(fragment.getActivity()).showShareDialog(shareBean, true);
  }

  @Override
  public void onFail() {
  }
}
