/*
 * Grid adapter for a comment's images. Each cell is an inflated rounded image view whose holder is
 * kept as the view's tag and reused when the view is recycled. Images are requested at sizes
 * derived from a quarter of the screen width.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.widget.HWRadioImageView;
import com.zenravio.yizhong.view.widget.lineGrid.GridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表adapter
 *
 */
public class CommentViewImageAdapter extends GridAdapter<Image>{

	public CommentViewImageAdapter() {

	}
	
	/**
	 * Creates mData if the superclass has not, then copies every given image. A null list makes
	 * addAll throw NullPointerException.
	 */
	public CommentViewImageAdapter(List<Image> images) {
		if(mData == null){
			mData = new ArrayList<Image>();
		}
		mData.addAll(images);
	}

	/**
	 * Copies the measured cell height into itemHeight. Returning true lets the pending draw go
	 * ahead.
	 */
	final boolean adjustItemHeight(CommentViewImageHolder holder) {
		itemHeight = holder.imageView.getMeasuredHeight();
		return true;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewImageHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_img, null);
			holder = new CommentViewImageHolder();
			holder.imageView = (HWRadioImageView) convertView;
			holder.imageView.setTag(holder);
			holder.imageView.getViewTreeObserver().addOnPreDrawListener(ImagePreDrawListener.create(this, holder));
		}else{
			holder = (CommentViewImageHolder) convertView.getTag();
		}

		int[] screenWH = ImageLoader.getScreenSize((Activity) parent.getContext());

		Image imageUrl = mData.get(position);

		boolean hasScale = false;
		float scale = 1.0f;
		if(imageUrl.width > 0 && imageUrl.height > 0){
			hasScale  = true;
			float diaplayedWidth = (screenWH[0] / 4) * 1.0f;
			// The shorter side is scaled to a quarter of the screen width. Example: on a screen
			// 1080 wide that is 270, so a 1000x500 image gets scale 0.54 and is requested at
			// 540x270.
			scale = diaplayedWidth / (Math.min(imageUrl.width, imageUrl.height) * 1.0f);
		}

		// Without a positive width and height, both sides fall back to a quarter of the screen
		// width. The same drawable is passed for both fallback images.
		ImageLoader.displayImage(imageUrl.url, holder.imageView,
				hasScale ? (int)(imageUrl.width * scale) : screenWH[0] / 4,
				hasScale ? (int)(imageUrl.height * scale) : screenWH[0] / 4,
				R.drawable.bg_default_yizhong_600_400,
				R.drawable.bg_default_yizhong_600_400);

		return convertView;
	}
}
