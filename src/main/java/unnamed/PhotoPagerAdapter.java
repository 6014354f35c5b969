/*
 * Pages through a list of images, each page a zoomable PhotoView filled from the image's URL. The
 * view added in instantiateItem is itself the page key, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
	private List<Image> images;

	public PhotoPagerAdapter(List<Image> imgs) {
		this.images = imgs;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,// 销毁View
			Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The list is kept as it was passed in, so its size is read on every call.
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {// 去做该位置的View
		return createPage(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public View createPage(ViewGroup container, int position) {
		// A new view is made for every page; none is reused.
		PhotoView photoView = new PhotoView(container.getContext());
		ImageLoader.displayImage(images.get(position).url, photoView, R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}
}
