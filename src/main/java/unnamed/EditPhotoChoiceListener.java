/*
 * Sends the photo dialog's two choices to EditFragment: the gallery choice to pickFromGallery and
 * the camera choice to takePhoto.
 */
package unnamed;

import com.zenravio.yizhong.view.module.record.EditFragment;

public class EditPhotoChoiceListener implements PhotoChoiceListener {
  final EditFragment fragment;

  public EditPhotoChoiceListener(EditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void choosePhoto() {
    EditFragment.pickFromGallery(this.fragment);
  }

  @Override
  public void takePhoto() {
    EditFragment.takePhoto(this.fragment);
  }
}
