/*
 * Singleton wrapper over the WeChat API object that shares a local image file to a chat or to
 * moments. shareImage decodes the file and scales a thumbnail. It then lowers the thumbnail's JPEG
 * quality until it fits and sends the request with a time-based transaction id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXShareHelper {
	private static final String TAG = WXShareHelper.class.getSimpleName();

	private static WXShareHelper instance = null;
	private IWXAPI api = null;
	private Context context;

	private WXShareHelper(Context context) {
		this.context = context;
		api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
		registerApp();
	}

	/**
	 * The first call creates the instance from the application context; later calls ignore their
	 * argument.
	 */
	public static WXShareHelper getInstance(Context context) {
		if(instance != null) {
			return instance;
		}
		instance = new WXShareHelper(context.getApplicationContext());
		return instance;
	}

	// 构造一个唯一的请求标识
	private String createTransaction(String str) {
		// For example, "img" becomes "img" followed by the current milliseconds; a null prefix
		// gives only the milliseconds.
		return (str == null) ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
	}

	/**
	 * Starts at JPEG quality 100 and drops 10 per pass while the output is larger than size bytes.
	 * If quality 100 gives 40 KB and 90 gives 30 KB under a 32 KB cap, the quality-90 bytes are
	 * returned.
	 */
	private byte[] compressBitmap(Bitmap bmp, int size) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
		
		Logger.log(TAG, "compressImage, size:" + baos.toByteArray().length);
		
		while (baos.toByteArray().length > size) {
			baos.reset();
			options -= 10;
			bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
			Logger.log(TAG, "option:" + options + ", length:" + baos.size());
		}

		return baos.toByteArray();
	}

	public void registerApp() {
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	public void shareImage(boolean session,Context context, String filePath) {
		Logger.log(TAG, "decode file:" + filePath + ", file length:" + new File(filePath).length());
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(filePath);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap bmp = null;
		// Makes up to three decode attempts. An OutOfMemoryError is logged and followed by a gc
		// request before the next try, and a null result with no error also retries.
		for(int i = 0; i < 3; i++) {
			try {
				bmp = BitmapFactory.decodeFile(filePath);
				if(bmp != null) {
					break;
				}
			} catch(OutOfMemoryError e) {
				Logger.e(TAG, e);
				System.gc();
			}
		}

		if(bmp == null){
			MessageUtils.showCenterText(context, "分享发生异常，请稍候再试...");
			return ;
		}
		
		// Scaled to 150x150 whatever the aspect ratio. The full bitmap is recycled right after,
		// unless it is the thumbnail itself, since only the thumbnail is used.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		if (thumbBmp != bmp) {
			bmp.recycle();
		}
		msg.thumbData = compressBitmap(thumbBmp, 32 * 1024);
		Logger.log(TAG, "thumb data length:" + msg.thumbData.length);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("img");
		req.message = msg;
		req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		
		api.sendReq(req);
	}
}
