/*
 * Takes the first image from the fetched list as the record screen's selected image and sets it as
 * the background; errors are ignored.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.module.record.RecordActivity;

import java.util.List;

public class RecordImagesCallback implements ApiCallback<List<Image>> {

  final RecordActivity activity;

  public RecordImagesCallback(RecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(List<Image> images) {
    // A null or empty list selects null, which is then passed to setBackgroundImage.
    RecordActivity.setSelectedImage(activity, images == null || images.size() <= 0 ? null : images.get(0));
    RecordActivity.setBackgroundImage(activity, RecordActivity.getSelectedImage(activity));
  }

  @Override
  public void onError(String string) {

  }
}
