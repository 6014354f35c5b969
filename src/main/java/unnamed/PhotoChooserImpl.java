/*
 * Connects the two photo choices to the poster editor: choosing opens the gallery and taking opens
 * the camera, both through static activity methods.
 */
package unnamed;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public class PhotoChooserImpl implements PhotoChoiceListener {
	final PosterEditActivity activity;
	public PhotoChooserImpl(PosterEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void choosePhoto() {
		PosterEditActivity.openGallery(activity);
	}

	@Override
	public void takePhoto() {
		PosterEditActivity.openCamera(activity);
		
	}

}
