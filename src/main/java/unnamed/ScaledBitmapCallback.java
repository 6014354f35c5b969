/*
 * Load listener for ImageLoader.loadBitmap. On success it takes the bitmap out of a
 * BitmapDrawable, rotates it by size when size is positive and the bitmap is live, and passes it
 * on. A failure, a null drawable or another drawable type reports nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class ScaledBitmapCallback implements ImageLoadListener {
	final int size;
	final OnBitmapLoadedListener callback;
	
	ScaledBitmapCallback(int size, OnBitmapLoadedListener callback) {
		this.size = size;
		this.callback = callback;
	}

	@Override
	public void onFail() {
	}

	@Override
	public void onSuccess(Drawable drawable, boolean isInCache) {
		if(drawable == null) {
			return;
		}
		
		if(drawable instanceof BitmapDrawable == false) {
			return;
		}
		
		BitmapDrawable bd = (BitmapDrawable) drawable;
		Bitmap bitmap = bd.getBitmap();

		if(size > 0 && bitmap != null && !bitmap.isRecycled()){
			bitmap = BitmapUtils.rotateBitmap(bitmap, size);
		}
	
		callback.onBitmapLoaded(bitmap);
	}
}
