/*
 * Click listeners that close screens. An instance finishes the activity it was built with. The
 * static factory instead builds a listener that passes the clicked view to
 * PhotosViewPagerActivity.dispatchCloseClick rather than finishing directly.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zenravio.yizhong.view.module.photo.PhotosViewPagerActivity;

public class CloseClickListener implements View.OnClickListener {
	final Activity activity;
	public CloseClickListener(Activity practiceWebActivity) {
		activity = practiceWebActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	/** The photo viewer's close button: handled by the viewer like its back key. */
	public static View.OnClickListener create(final PhotosViewPagerActivity activity) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotosViewPagerActivity.dispatchCloseClick(activity, v);
			}
		};
	}
}
