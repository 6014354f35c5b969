/*
 * Static picture helpers: Picasso display into an ImageView with placeholder and error resources
 * and an optional resize, a local-file bitmap load sized to the screen, and unit and
 * text-measurement conversions. Every displayImage overload, and displayDefault, ends in
 * displayImageInternal with a null Picasso callback. A width or height of 0 there means no resize.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zenravio.yizhong.R;

import java.io.File;

public class ImageLoader {
	private static int defaultImage = R.drawable.bg_default_yizhong_600_400;
	private static int errorImage = R.drawable.bg_default_yizhong_600_400;
	private static int defaultSize = 0;
	
	/**
	 * Converts with the display metrics of NetworkUtil's context: at density 2.0, 10 dp gives 20
	 * px.
	 */
	public static int dp2px(final Context context, int dp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, NetworkUtil.getContext().getResources().getDisplayMetrics());
	}
	
	public static void loadBitmap(Activity context, String path, OnBitmapLoadedListener onBitmapLoadedListener){
		try {
			// An unsupported format shows a centered notice and stops here; an exception thrown by
			// the check is swallowed and loading goes on.
			if(FormatChecker.isUnsupported(path)){
				MessageUtils.showCenterText(context, "暂不支持此格式");
				return;
			}
		} catch (Exception e) {
		}
		// This value goes to ScaledBitmapCallback, which rotates the loaded bitmap by it only when
		// it is positive.
		final int size = BitmapUtils.readExifRotation(path);
		
		int screens[] = getScreenSize(context);
		
		// Screen width and height go in as the requested size. The listener is reached only from
		// ScaledBitmapCallback.onSuccess, so a failed load reports nothing.
		DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(path)), new ScaledBitmapCallback(size, onBitmapLoadedListener), screens[0], screens[1], 1);
}
	/**
	 * 获取头像
	 */
	public static void displayImage(String url, ImageView mImage) {
		// Uses the view's current size, which is 0 before layout, and then the picture loads
		// without resize; the person-photo drawable is both placeholder and error image.
		displayWithPlaceholders(url, mImage, mImage.getWidth(), mImage.getHeight(), R.drawable.default_photo_person, R.drawable.default_photo_person);
	}

	public static void displayImage(String url, ImageView mImage, int defaultId, int errId) {
		// An OutOfMemoryError while starting the request is swallowed, so the caller never sees
		// it.
		try {
			displayWithSize(url, mImage, defaultId, errId);
		} catch (OutOfMemoryError e) {
		}
	}
	public static void displayImage(String url, ImageView mImage, int width,int height,int defaultId, int errId) {
		displayWithPlaceholders(url, mImage, width, height, defaultId, errId);
	}
	private static void displayImageInternal(String url, ImageView mImage, int width,int height, int defaultId, int errId,Callback requestCallback) {
		if (mImage != null) {
			// An empty or null URL shows the error image at once and makes no request.
			if (TextUtils.isEmpty(url)) {
				mImage.setImageResource(errId);
				return;
			}
			Context context = mImage.getContext();
			if(context == null){
				return;
			}
			// When either dimension is 0, resize is skipped.
			if (width == 0 || height == 0) {
				Picasso.with(context).load(url).
						placeholder(defaultId).
						error(errId).
						into(mImage,requestCallback);
			} else {
				Picasso.with(context).load(url).
						placeholder(defaultId).
						error(errId).resize(width, height).
						into(mImage,requestCallback);
			}
		}
	}
	
	public static int[] getScreenSize(Activity context){
        int screens[] = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        screens[0] = screenWidth;
        screens[1] = screenHeight;
        return screens;
	}
	
	public static int px2dp(Context context, int px){
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest value: 301 px at density 2.0 is 150.5, plus 0.5 gives
		// 151.
		return (int) (px / density + 0.5f);
	}
	
	public static void displayDefault(String url, ImageView mImage){
		displayImage(url, mImage, defaultImage, errorImage);
	}
	private static void displayWithSize(String url, ImageView mImage,int defaultId,int errId){
		displayWithPlaceholders(url, mImage, 0, 0, defaultId, errId);
	}
	private static void displayWithPlaceholders(String url, ImageView mImage,int width,int height, int defaultId, int errId){
		ImageLoader.displayImageInternal(url, mImage, width,height, defaultId, errId, null);
	}

	/**
	 * Loads a drawable resource scaled to the view, off the main thread.
	 */
	public static void loadDrawable(int resId, ImageView mImage) {
		Picasso.with(mImage.getContext()).load(resId).fit().centerInside().into(mImage);
	}

	/** The same, telling the callback when the picture is set or has failed. */
	public static void loadDrawable(int resId, ImageView mImage, Callback callback) {
		Picasso.with(mImage.getContext()).load(resId).fit().centerInside().into(mImage, callback);
	}

	public static void setBackground(Context context, View view, int resId) {
		view.setBackgroundDrawable(context.getResources().getDrawable(resId));
	}

	/**
	 * Bounds of the text drawn at the given size in pixels.
	 */
	public static Rect getTextBounds(String text, float textSize) {
		// A fresh Paint with default settings on each call; only the size is set, so the bounds
		// are for the default typeface.
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds;
	}
}
