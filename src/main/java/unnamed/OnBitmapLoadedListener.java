/*
 * Receives the bitmap from ImageLoader.loadBitmap, after any rotation by ScaledBitmapCallback.
 */
package unnamed;

import android.graphics.Bitmap;

public interface OnBitmapLoadedListener {
	public void onBitmapLoaded(Bitmap bmp);
}
