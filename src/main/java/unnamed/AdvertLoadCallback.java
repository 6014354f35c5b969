/*
 * Receives the advert list loaded for a PracticeFragment and builds the list header from it. An
 * error, a null list or an empty list hides the advert view, removes the header from the
 * RecyclerView and sets the adapter's selected index to 0. Otherwise the header is shown and
 * added, up to two adverts fill its image slots, and the index is set to 1, so the index follows
 * whether a header row precedes the items.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.view.module.practice.PracticeFragment;

import java.util.List;

public class AdvertLoadCallback implements ApiCallback<List<Advert>> {
	final PracticeFragment fragment;
	public AdvertLoadCallback(PracticeFragment practiceFragment)
	{
		this.fragment = practiceFragment;
	}
	
	private void hideAdverts(){
		PracticeFragment.getAdvertView(fragment).setVisibility(View.GONE);
		PracticeFragment.getRecyclerView(fragment).removeHead();
		PracticeFragment.getAdapter(fragment).setSelectedIndex(0);
	}
	
	/**
	 * Uses the same default drawable as both the placeholder and the error image, and gives the
	 * view a click listener that routes this advert's action.
	 */
	private void bindAdvert(List<Advert> data, int position, ImageView imageView){
		final Advert advert = data.get(position);
		ImageLoader.displayImage(advert.image.url, imageView,
                R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);

		imageView.setOnClickListener(new AdvertClickListener(this,advert));
	}
	
	@Override
	public void onError(String error) {
		hideAdverts();
	}

	@Override
	public void onSuccess(List<Advert> data) {
		Log.i("PracticeFragment",PracticeFragment.getRecyclerView(fragment).isHeaderAdd()+"");
		if (data == null || data.size() < 1){
			hideAdverts();
		}else {
			PracticeFragment.getAdvertView(fragment).setVisibility(View.VISIBLE);
            PracticeFragment.getRecyclerView(fragment).addHeader(PracticeFragment.getAdvertView(fragment));// 将头部添加到RecyclerView
			if (data.size() > 0){
				PracticeFragment.getAdvertImage1(fragment).setVisibility(View.VISIBLE);
				bindAdvert(data, 0,PracticeFragment.getAdvertImage1(fragment));
			}else {
				PracticeFragment.getAdvertImage1(fragment).setVisibility(View.GONE);
			}
			// The second slot shows only when there are at least two adverts, and adverts past the
			// second are dropped: for example, three adverts fill both slots and the third is not
			// shown.
			if (data.size() > 1){
				PracticeFragment.getAdvertImage2(fragment).setVisibility(View.VISIBLE);
				bindAdvert(data, 1, PracticeFragment.getAdvertImage2(fragment));
			}else{
				PracticeFragment.getAdvertImage2(fragment).setVisibility(View.GONE);
			}
			PracticeFragment.getAdapter(fragment).setSelectedIndex(1);
		}
	}
}
