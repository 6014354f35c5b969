package unnamed;

import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.module.record.RecordFragment;

import java.util.List;

public class RecordImageCallback implements ApiCallback<List<Image>> {

  final RecordFragment fragment;

  public RecordImageCallback(RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(List<Image> images) {
    // The first image, or null for an empty list, is kept by the model and becomes the background.
    Image image = images == null || images.isEmpty() ? null : images.get(0);
    RecordFragment.getImageModel(fragment).setCachedImage(image);
    RecordFragment.applyImage(fragment, image);
  }

  @Override
  public void onError(String message) {
  }
}
