/*
 * Lets a user take an avatar with the camera or pick one from the gallery, passes the image
 * through PhotoEditActivity, then saves the profile. The camera (16) and gallery (17) results both
 * open the editor as request 19, and only its result reaches processPhotoPath, which stores
 * photoPath and loads a bitmap. Saving shows one shared loading dialog and uploads the photo at
 * photoPath before the profile whenever hasPhoto is true. onSaveFinished closes that dialog and
 * calls the overridable handleSaveResult.
 */
package com.zenravio.yizhong.view.module.person.EditInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

import java.io.File;

import android.support.v7.app.AlertDialog;
import unnamed.AvatarUploadListener;
import unnamed.AvatarUploader;
import unnamed.ChoosePhotoDialog;
import unnamed.BitmapUtils;
import unnamed.DataStore;
import unnamed.StorageDir;
import unnamed.GpsPrefs;
import unnamed.FormatChecker;
import unnamed.MessageUtils;
import unnamed.SaveAvatarRunnable;
import unnamed.StoragePaths;
import unnamed.StringValidator;
import unnamed.TakePhotoBitmapCallback;
import unnamed.TakePhotoChoiceListener;
import unnamed.TakePhotoUploadCallback;
import unnamed.UserManager;

public abstract class TakePhotoActivity extends BaseTitleBarActivity {
	
	/** 用来保存从"系统拍照"中获得的原图 */
	protected  Uri photoUri;
	/** 读取"系统拍照"的缓存图片的SD卡路径 */
	private String photoPath;
	/**
	 * Created on the first save that has a photo and reused afterwards, so its listener keeps the
	 * user given at that first save.
	 */
	private AvatarUploader uploader;

	/**
	 * Built once in saveUserOrPrompt and dismissed in onSaveFinished.
	 */
	public AlertDialog loadingDialog;

	// 供回调类调用私有方法
	public static void submitUserInfo(TakePhotoActivity activity, User user) {
		activity.uploadUserInfo(user);
	}

	public static void launchPhotoSource(TakePhotoActivity activity, boolean cameraIsOpen, int source) {
		activity.startPhotoSource(cameraIsOpen, source);
	}

	public static void postSaveResult(TakePhotoActivity activity, boolean success, String msg) {
		activity.postSaveResult(success, msg);
	}

	public static void onSaveFinished(TakePhotoActivity activity, boolean success, String msg) {
		activity.onSaveFinished(success, msg);
	}
	
	/***
	 * 弹出选择拍照或相册的对话框
	 */
	public void uploadAvatar(boolean hasRemoteAvatar) {
		ChoosePhotoDialog dialog = ChoosePhotoDialog.showChoosePhotoDialog(this);
		dialog.setOnChoiceListener(TakePhotoChoiceListener.create(this, hasRemoteAvatar));
	}
	
	/***
	 * 调用系统相机或者从相册获取图片
	 */
    private void startPhotoSource(boolean cameraIsOpen, int source) {
        // Source 0 opens the camera and 1 opens the gallery; any other value starts nothing.
        switch (source) {
            case 0:
                captureFromCamera();
                break;
            case 1:
                pickFromGallery();
                break;
            default:
                break;
        }
    }
    
    /***
	 * 调用系统相机
	 */
	private void captureFromCamera() {
		// The camera writes into a file in the image directory, named by the current time in
		// milliseconds plus ".jpg". photoUri keeps that target because case 16 of onActivityResult
		// reads it to find the picture.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StoragePaths.getInstance().getDir(StorageDir.IMAGE);
            photoUri = Uri.fromFile(new File(StoragePaths.getInstance().getDir(StorageDir.IMAGE),
                    System.currentTimeMillis() + ".jpg"));
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, photoUri),
                    16);
        } else {
        	MessageUtils.showCenterText(this, "SD \u5361\u4e0d\u53ef\u7528!!");
        }
	}
	
	 private void pickFromGallery() {
	        Intent intent = new Intent(Intent.ACTION_PICK,
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        startActivityForResult(intent, 17);
	    }
	
	/**
	 * 保存用户资料
	 */
	public void saveUser(User user) {	
		// 无头像时直接保存资料
		saveUserOrPrompt(user, false);
	}
    
	/**
	 * 保存用户资料，有头像时先上传头像
	 */
	public void saveUserOrPrompt(User user, boolean promptSuccess) {
		// Not cancelable, so the user cannot close the dialog while a save is running.
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(
					this).create();
			loadingDialog.setMessage("\u4fdd\u5b58\u4e2d...");
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();

		// With a photo, the upload comes first and the listener holds the user. Without one,
		// promptSuccess true only shows a message and saves nothing.
		if (hasPhoto()) {
			if (uploader == null) {
				uploader = new AvatarUploader();
				uploader.setUploadListener(new AvatarUploadListener(this, user));
			}
			
			uploader.upload(photoPath);
		} else {
			if(promptSuccess) {
				MessageUtils.showCenterText(this, "\u8bf7\u6dfb\u52a0\u5934\u50cf");
			} else {
				uploadUserInfo(user);
			}
		}
	}
	
	private void uploadUserInfo(User user) {
		// 保存用户资料至服务器
		UserManager.getInstance().updateProfile(user,TakePhotoUploadCallback.create(this));
	}

	protected void processPhotoPath(String path) {
		photoPath = path;
		
		try {
			// Any exception from the format check is ignored, and processing goes on as if the
			// format were supported.
			if(FormatChecker.isUnsupported(photoPath)) {
				MessageUtils.showCenterText(this, "\u6682\u4e0d\u652f\u6301\u6b64\u683c\u5f0f");
				return;
			}
		} catch(Exception ignored) {
		}
		
		// The EXIF rotation is read before loading so the callback can turn the bitmap upright,
		// with 800 by 800 as the requested size.
		int angle = BitmapUtils.readExifRotation(photoPath);
		DataStore.getInstance().getImageLoader().loadImage(Uri.fromFile(new File(photoPath)),
				new TakePhotoBitmapCallback(this, angle, photoPath), 800, 800, 4);
	}
	
	
	private void postSaveResult(final boolean success, final String msg) {
		// Results can arrive off the main thread, so the dialog and result handling are moved onto
		// the UI thread.
		runOnUiThread(SaveAvatarRunnable.create(this, success, msg));
	}
	
	private void onSaveFinished(boolean success, String msg) {
		// This guards against a dialog that was never built or is already closed.
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		handleSaveResult(success, msg);
	}
	
	/**
	 * 头像保存处理
	 * 子类可以进行重写
	 */
	public void handleSaveResult(boolean success, String string) {
		if (success) {
			// On success it stores the current user from UserManager, returns RESULT_OK and
			// closes; on failure it shows the message and stays open.
			GpsPrefs.saveUser(this, UserManager.getInstance().getUser());
			setResult(RESULT_OK);
			finish();
		} else {
			MessageUtils.showCenterText(this, string);
		}
	}
	
	/**
	 * 显示选择图片的对话框
	 * 子类可以进行重写
	 */
	public void choosePhoto() {
		uploadAvatar(false);
	}

	public abstract void onPhotoReady(final Bitmap bitmap, String path);
	
	/***
	 * 是否存在缓存图片的SD卡路径
	 */
	public boolean hasPhoto() {
		// This is true only after processPhotoPath has set a non-empty path.
		return !StringValidator.isEmpty(photoPath);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//根据requestCode来判断调用的接口
		if(resultCode == RESULT_OK){
			// Only RESULT_OK is handled. Camera (16) and gallery (17) both open PhotoEditActivity
			// as 19, and only the result of 19 reaches processPhotoPath.
			switch(requestCode){
			case 17:
				// A gallery result with no URI does nothing. Only the gallery route passes the
				// extra requestCode 1 to the editor.
				if (data != null && data.getData() != null) {
					Intent intent = new Intent(TakePhotoActivity.this,
							PhotoEditActivity.class);
					intent.setData(data.getData());
					intent.putExtra("requestCode", 1);
					startActivityForResult(intent, 19);
				}
				break;
			case 16:
				Intent intent = new Intent(TakePhotoActivity.this,
							PhotoEditActivity.class);
				// The camera intent carries no URI here, so the file chosen in captureFromCamera
				// is used.
				intent.setData(photoUri);
				startActivityForResult(intent, 19);
				break;
			case 19:
				// The edited image's URI string becomes photoPath; a missing intent or URI leaves
				// the old path as it was.
				if(data!=null){
	                if (data.getData() != null) {
	                	processPhotoPath(data.getData().toString());
	                }
				}
				break;
			}
		}
	}
}
