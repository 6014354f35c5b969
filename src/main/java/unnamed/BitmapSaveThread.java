/*
 * Writes one bitmap as a PNG under the external storage folder yizhong/picture on its own thread,
 * then gives the written path to the listener, if there is one, from that same thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.Date;

final class BitmapSaveThread extends Thread {
	final Bitmap bitmap;
	final OnImageSavedListener listener;

	BitmapSaveThread(Bitmap bitmap, OnImageSavedListener listener) {
		this.bitmap = bitmap;
		this.listener = listener;
	}

	@Override
	public void run() {
		// 保存到外部存储的 yizhong/picture 目录
		File path = new File(Environment.getExternalStorageDirectory(), "yizhong/picture");
		if (!path.exists()) {
			path.mkdirs();
		}
		// The name is the current time in milliseconds, so two saves in the same millisecond get
		// the same name.
		String fileName = path.getAbsolutePath() + File.separator + new Date().getTime() + ".png";
		ViewCaptureUtils.saveBitmap(bitmap, fileName);

		if (listener != null) {
			listener.save(fileName);
		}

	}

}
