/*
 * Once the record image is saved, opens the share dialog for it, using the file path as the share
 * image along with a fixed content address. Save failures do nothing.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.module.record.RecordActivity;

public class RecordSaveCallback implements SaveListener {

  final RecordActivity activity;

  public RecordSaveCallback(RecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSaved(String fileName, String filePath) {
    ShareBean shareBean = new ShareBean();
    shareBean.setImagePath(filePath);
    shareBean.setContentUrl("http://app.example/");
    ShareHelper shareHelper = new ShareHelper(this.activity);
    shareHelper.showShareDialog(shareBean, true);
  }

  @Override
  public void onFail() {

  }
}
