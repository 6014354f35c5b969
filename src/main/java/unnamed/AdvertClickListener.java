/*
 * Click handler for one advert image: it routes the advert's action through ActionRouter, using
 * the activity the owning fragment is attached to at click time.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Advert;

class AdvertClickListener implements View.OnClickListener {
	final AdvertLoadCallback parent;
	final Advert advert;
	AdvertClickListener(AdvertLoadCallback advertLoadCallback, Advert advert) {
		this.parent = advertLoadCallback;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		ActionRouter.handleAction(parent.fragment.getActivity(), advert.action);
	}
}
