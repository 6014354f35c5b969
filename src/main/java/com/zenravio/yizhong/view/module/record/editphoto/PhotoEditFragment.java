/*
 * Fragment form of the crop screen. It shows the same layout inside a host activity, reads the
 * image URI from that activity's intent and finishes the activity with the result.
 * createContentView captures the activity as context, inflates the layout, configures the
 * MatrixImageView and starts loading at once, so the whole setup happens during view creation.
 * head_left cancels, and head_right clips and saves through ShareHelper with a
 * PhotoEditFragmentSaveCallback. Static bridges expose the view, handler, context and
 * finishWithPath to those helper classes.
 */
package com.zenravio.yizhong.view.module.record.editphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseTitleFragment;
import com.zenravio.yizhong.view.widget.MatrixImageView;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.DataStore;
import unnamed.FormatChecker;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.PhotoEditFragmentHandler;
import unnamed.PhotoEditFragmentImageCallback;
import unnamed.PhotoEditFragmentSaveCallback;
import unnamed.ShareHelper;

public class PhotoEditFragment extends BaseTitleFragment implements View.OnClickListener {

	private int screenWidth;
	private int screenHeight;
	private long lastClickTime;

	/**
	 * Set from getActivity() in createContentView; finishWithPath and the cursor query depend on
	 * it being set.
	 */
	private Context context;
	
	private View contentView;
	
	private MatrixImageView imageView;
	
	private Bitmap clippedBitmap;
	
	/**
	 * Exposed through getHandler so helper classes can post to it.
	 */
	private Handler handler = new PhotoEditFragmentHandler(this);

	// 供回调与Handler调用
	public static MatrixImageView getMatrixImageView(PhotoEditFragment fragment) {
		return fragment.imageView;
	}

	public static void finishWithPath(PhotoEditFragment fragment, String url) {
		fragment.finishWithPath(url);
	}

	public static Handler getHandler(PhotoEditFragment fragment) {
		return fragment.handler;
	}

	public static Context getContext(PhotoEditFragment fragment) {
		return fragment.context;
	}
	
	/**
	 * The result and finish apply to the host activity: RESULT_OK with the path as data, or
	 * RESULT_CANCELED for null.
	 */
	private void finishWithPath(String url){
		Intent intent = new Intent();
		if(url != null) { 
			intent.setData(Uri.parse(url));
			((Activity)context).setResult(Activity.RESULT_OK, intent);
		}else{
			((Activity)context).setResult(Activity.RESULT_CANCELED, intent);
		}
		((Activity)context).finish();
	}

	private void loadImage(String path){
		// Exceptions from the check are swallowed, so loading goes on unless isUnsupported returns
		// true.
		try {
			boolean isUnsupported = FormatChecker.isUnsupported(path);
			if (isUnsupported) {
				MessageUtils.showCenterText(context, "暂不支持此格式");
				return;
			}
		}catch (Exception e){
		}

		int degree = BitmapUtils.readExifRotation(path);
		DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(path)), new PhotoEditFragmentImageCallback(this, degree), screenWidth, screenHeight, 4);
	}

	/**
	 * Screen size and the intent come from the host activity; the content query uses context, so
	 * this must run after context is assigned.
	 */
	private void loadIntentImage() {
		screenWidth = ImageLoader.getScreenSize(getActivity())[0];
		screenHeight = ImageLoader.getScreenSize(getActivity())[1];

		Intent intent = getActivity().getIntent();
		Uri uri = intent.getData();
		if(uri != null){
			 // Only a "requestCode" extra of 1 takes the MediaStore query path; the default of 0
			 // takes the file path branch.
			 if(intent.getIntExtra("requestCode", 0) == 1){
				 // 从本地相册获取图片路径
				 String[] proj = { MediaStore.Images.Media.DATA};
				Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
				 String path = null;
				 if (cursor != null) {
					 try {
						 // No row or no DATA column leaves path null, so no image loads.
						 if (cursor.moveToFirst()) {
							 int id = cursor.getColumnIndex(proj[0]);
							 if (id >= 0) {
								 path = cursor.getString(id);
							 }
						 }
					 } finally {
						 // Closing in finally releases the cursor even if reading throws.
						 cursor.close();
					 }
				 }

				 if (path != null) {
					 loadImage(path);
				 }
			 }else {
				 String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString().replace("file://", "");
				 loadImage(path);
			 }
		}
	}

	private void initImageView(){
		// Needs contentView to be inflated first, which createContentView does before calling
		// this.
		imageView= (MatrixImageView)contentView.findViewById(R.id.miv_src);
		imageView.rotateable(false);
		imageView.transable(false);
		imageView.isShowEffect(false);
	}

	private void clipAndSave(){
		imageView.setDrawingCacheEnabled(true);
		clippedBitmap = imageView.clip();

		// 把剪辑好的图片进行保存到本地
		ShareHelper.saveBitmap(clippedBitmap, new PhotoEditFragmentSaveCallback(this));
	}
	
	@Override
	public View createContentView() {
		context = getActivity();
		// Inflation, view setup and loading must stay in this order, since each step uses the
		// fields set by the one before.
		contentView = LayoutInflater.from(context).inflate(R.layout.fragment_image_clip, null);
		initImageView();
		loadIntentImage();
		return contentView;
	}

	@Override
	public void initTitle() {
	}

	@Override
	public void onClick(View view) {
		long curTime = System.currentTimeMillis();
		// The same 600 ms debounce as the activity: a second tap 300 ms after an accepted one is
		// ignored.
		if (curTime - lastClickTime < 600L) {
			return;
		} else {
			lastClickTime = curTime;
		}
		
		switch (view.getId()){
			case R.id.head_left:{
				finishWithPath(null);
				break;
			}
			case R.id.head_right:{
				clipAndSave();
				break;
			}
		}
	}
	
}
