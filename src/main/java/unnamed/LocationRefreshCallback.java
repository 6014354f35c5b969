/*
 * Location result handler for the practice list. A received fix refreshes the fragment and then
 * stops location updates, while an error only stops them. The location and form values are not
 * read.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.zenravio.yizhong.view.module.practice.PracticeFragment;

public class LocationRefreshCallback implements LocationCallback {
	final PracticeFragment fragment;
	final LocationHelper callback;
	
	public LocationRefreshCallback(PracticeFragment fragment,LocationHelper helper)
	{
		this.fragment = fragment;
		this.callback = helper;
	}
	
	@Override
	public void onLocationReceived(BDLocation location, String form) {
		fragment.onRefresh();
		callback.stopLocation();
	 }

	@Override
	public void onLocationError(String form) {
		callback.stopLocation();
	}
}
