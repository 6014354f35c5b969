/*
 * Lets the user crop an image named by the launching intent's URI and returns the saved crop to
 * the caller. initData turns the URI into a file path, either through MediaStore when the
 * "requestCode" extra is 1 or from the URI text otherwise. loadImage checks the format, reads the
 * EXIF rotation and asks the image loader for a screen-sized bitmap, which its callback places in
 * matrixImageView. The "完成" item clips the view and saves through ShareHelper. Helper classes
 * (callbacks, the cancel listener and the Handler) reach private members through the static
 * bridges. finishWithPath ends with RESULT_OK and the path as data, or with RESULT_CANCELED for
 * null.
 */
package com.zenravio.yizhong.view.module.record.editphoto;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.MatrixImageView;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.DataStore;
import unnamed.FormatChecker;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.PhotoEditCancelListener;
import unnamed.PhotoEditHandler;
import unnamed.PhotoEditImageCallback;
import unnamed.PhotoEditSaveCallback;
import unnamed.ShareHelper;

public class PhotoEditActivity extends BaseToolbarActivity implements View.OnClickListener {

	/**
	 * Filled in initData and used as the bounds for decoding the image.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Time of the last accepted click, used for the 600 ms debounce in onClick.
	 */
	private long lastClickTime;

	private View contentView;

	private MatrixImageView matrixImageView;

	private Bitmap clippedBitmap;

	/**
	 * Receives the message posted by sendResultMessage.
	 */
	private Handler handler = new PhotoEditHandler(this);

	// 供回调、监听器与Handler调用
	public static MatrixImageView getMatrixImageView(PhotoEditActivity activity) {
		return activity.matrixImageView;
	}

	public static void cancelEdit(PhotoEditActivity activity, View view) {
		activity.cancelEdit(view);
	}

	public static void finishWithPath(PhotoEditActivity activity, String url) {
		activity.finishWithPath(url);
	}

	public static void sendResultMessage(PhotoEditActivity activity, String path) {
		activity.sendResultMessage(path);
	}

	/**
	 * Reached only from the debounced "完成" click; the clipped bitmap goes to
	 * ShareHelper.saveBitmap together with a callback created for this activity.
	 */
	private void clipImage(){
		matrixImageView.setDrawingCacheEnabled(true);
		clippedBitmap = matrixImageView.clip();

		// 把剪辑好的图片进行保存到本地
		ShareHelper.saveBitmap(clippedBitmap, PhotoEditSaveCallback.create(this));
	}

	/**
	 * Cancelling is simply finishing with a null path, so the caller gets RESULT_CANCELED.
	 */
	private void cancelEdit(View v){
		finishWithPath(null);
	}

	/**
	 * With "a.jpg", the intent carries Uri.parse("a.jpg") and RESULT_OK; with null, it is an empty
	 * intent with RESULT_CANCELED.
	 */
	private void finishWithPath(String url){
		Intent intent = new Intent();
		if(url != null) {
			intent.setData(Uri.parse(url));
			setResult(RESULT_OK, intent);
		}else{
			setResult(RESULT_CANCELED, intent);
		}
		finish();
	}

	private void loadImage(String path){
		// Any exception from the format check is swallowed and loading continues, so only a true
		// result from isUnsupported stops it.
		try {
			boolean isUnsupported = FormatChecker.isUnsupported(path);
			if (isUnsupported) {
				MessageUtils.showCenterText(this, "暂不支持此格式");
				return;
			}
		}catch (Exception e){
		}

		// The EXIF rotation is passed to the image callback together with this activity.
		int degree = BitmapUtils.readExifRotation(path);
		DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(path)), new PhotoEditImageCallback(this, degree), screenWidth, screenHeight, 4);
	}

	/**
	 * The path travels as obj with what set to 2, so PhotoEditHandler handles it on its own looper
	 * rather than in the caller's thread.
	 */
	private void sendResultMessage(String path){
		Message message = new Message();
		message.what = 2;
		message.obj = path;
		handler.sendMessage(message);
	}

	@Override
	public View initContentView(LayoutInflater inflater) {
		contentView = LayoutInflater.from(this).inflate(R.layout.fragment_image_clip, null);
		return contentView;
	}

	@Override
	protected void initData() {
		// Index 0 of the screen size is the width and index 1 the height.
		screenWidth = ImageLoader.getScreenSize(this)[0];
		screenHeight = ImageLoader.getScreenSize(this)[1];

		Intent intent = getIntent();
		Uri uri = intent.getData();
		// With no data URI nothing is loaded and the crop view stays empty.
		if(uri != null){
			 // The extra defaults to 0, so only an explicit 1 treats the URI as a media content
			 // URI to query for its DATA column.
			 if(intent.getIntExtra("requestCode",0) == 1){
				 // 从本地相册获取图片路径
				 String[] proj = {MediaStore.Images.Media.DATA};
				 Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
				 String path = null;
				 if (cursor != null) {
					 try {
						 int id = cursor.getColumnIndex(proj[0]);
						 // An empty cursor or a missing column leaves path null, and then nothing
						 // is loaded.
						 if (cursor.moveToFirst() && id >= 0) {
							 path = cursor.getString(id);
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

	@Override
	protected void initToolbar(Toolbar toolbar) {
		super.initToolbar(toolbar);
		toolbar.setNavigationIcon(R.drawable.btn_back_black_padding);
		// The back arrow goes through PhotoEditCancelListener instead of the default navigation
		// handling.
		toolbar.setNavigationOnClickListener(PhotoEditCancelListener.create(this));
		setLogo(R.drawable.icon_head_title);
	}

	@Override
	protected void initView() {
		// This uses the view inflated in initContentView, so initContentView must have run first.
		matrixImageView = (MatrixImageView) contentView.findViewById(R.id.miv_src);
		matrixImageView.rotateable(false);
		matrixImageView.transable(false);
		matrixImageView.isShowEffect(false);
	}

	@Override
	public void onClick(View view) {
		// Clicks within 600 ms of the last accepted one are dropped; for example, with the last
		// click at 1000, a click at 1500 is ignored and one at 1700 is accepted and becomes the
		// new reference.
		long curTime = System.currentTimeMillis();
		if (curTime - lastClickTime < 600L) {
			return;
		} else {
			lastClickTime = curTime;
		}

		switch (view.getId()){
			case R.id.tv_menu_first:{
				clipImage();
				break;
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		final MenuItem menuItem = menu.findItem(R.id.action_inbox);

		View menuRoot = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
		TextView firstRight = (TextView) findView(menuRoot, R.id.tv_menu_first);
		// Tapping "完成" reaches onClick under the tv_menu_first id and starts clipImage.
		firstRight.setText("完成");
		firstRight.setOnClickListener(this);
		menuItem.setActionView(menuRoot);

		return super.onPrepareOptionsMenu(menu);
	}
}
