/*
 * Shows a background image on the record screen, reusing the model's cached image when it has a
 * URL and otherwise requesting one through a callback. applyImage records the URL and passes
 * loading to the shared image loader. saveImage later downloads that same URL to a timestamped PNG
 * in the image directory, so it does nothing until an image has been applied. Clicks are debounced
 * at 600 ms and either save the image or open the poster classification screen, and static
 * accessors let helpers outside the class reach the private views and model.
 */
package com.zenravio.yizhong.view.module.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.component.BaseTitleFragment;
import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

import java.io.File;
import java.util.Date;

import unnamed.RecordImageLoadListener;
import unnamed.RecordImageCallback;
import unnamed.RecordImageSaveListener;
import unnamed.StoragePaths;
import unnamed.StorageDir;
import unnamed.DataStore;
import unnamed.RecordImageModel;

@SuppressLint("InflateParams")
public class RecordFragment extends BaseTitleFragment implements View.OnClickListener

{
	private View contentView;
	private View makeButton;
	private HWRadioImageView bgImage;
	private View logoView;

	private long lastClickTime;

	private RecordImageModel imageModel;
	private String imageUrl = null;

	@Override
	public View createContentView()

	{
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record, null);
		makeButton = contentView.findViewById(R.id.record_make);
		bgImage = (HWRadioImageView) contentView.findViewById(R.id.record_bg);
		logoView = contentView.findViewById(R.id.record_logo);

		makeButton.setOnClickListener(this);

		// The model is created only once, so it and its cache survive when the content view is
		// created again.
		if (null == imageModel)
		{
			imageModel = new RecordImageModel();
		}

		Image image = imageModel.getCachedImage();
		// An image counts as usable only if it is non-null and has a non-empty URL; otherwise a
		// new one is requested and arrives later through the callback.
		if (null != image && !TextUtils.isEmpty(image.url))
		{
			applyImage(image);
		}
		else
		{
			imageModel.requestImage(new RecordImageCallback(this));
		}
		return contentView;
	}

	@Override
	public void initTitle()

	{}

	private void applyImage(final Image image)

	{
		if (null != image && !TextUtils.isEmpty(image.url))
		{
			imageUrl = image.url;
			DataStore.getInstance().getImageLoader().loadImage(image.url, new RecordImageLoadListener(this, image));
		}
	}

	public static void applyImage(RecordFragment instance, Image image)

	{
		instance.applyImage(image);
	}

	// 将当前图片保存到本地图片目录
	private void saveImage()

	{
		if (!TextUtils.isEmpty(imageUrl))
		{
			// The file name is the current time in milliseconds, so a time of 123456 gives the
			// image directory, a separator and 123456.png.
			String path = StoragePaths.getInstance().getDir(StorageDir.IMAGE) + File.separator + new Date().getTime() + ".png";
			DataStore.getInstance().getImageLoader().downloadImage(path, getImageUrl(), new RecordImageSaveListener(this));
		}
	}

	public String getImageUrl()

	{
		return imageUrl;
	}

	@Override
	public void onClick(View v)

	{
		long clickTime = System.currentTimeMillis();
		// lastClickTime only moves on accepted clicks, so after one at 10000 a click at 10400 is
		// ignored and one at 10650 is handled.
		if ((clickTime - lastClickTime) < 600)
		{
			return;
		}
		lastClickTime = clickTime;
		switch (v.getId())
		{
			case R.id.head_right:
				saveImage();
				break;
			case R.id.record_make:
				startActivity(new Intent(getActivity(), PosterClassifyActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onPause()

	{
		pageName = getResources().getString(R.string.recordFragment);
		super.onPause();
	}

	@Override
	public void onResume()

	{
		pageName = getResources().getString(R.string.recordFragment);
		super.onResume();
	}

	public static HWRadioImageView getBgImage(RecordFragment instance)

	{
		return instance.bgImage;
	}

	public static View getLogoView(RecordFragment instance)

	{
		return instance.logoView;
	}

	public static RecordImageModel getImageModel(RecordFragment instance)

	{
		return instance.imageModel;
	}
}
