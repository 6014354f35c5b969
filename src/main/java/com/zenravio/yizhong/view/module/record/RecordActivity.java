/*
 * Shows a background image and lets the user save it or go on to poster categories. On creation it
 * loads selectedImage if that has a URL; otherwise it asks ImageListApi for the first page with a
 * RecordImagesCallback. loadBackgroundImage records the URL and hands loading to a
 * RecordImageLoadCallback, and saveImage downloads that URL to a file. Static accessors expose the
 * private fields to code that holds an activity reference.
 */
package com.zenravio.yizhong.view.module.record;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

import java.io.File;
import java.util.Date;

import unnamed.DataStore;
import unnamed.ImageListApi;
import unnamed.StoragePaths;
import unnamed.StorageDir;
import unnamed.RecordImageLoadCallback;
import unnamed.RecordImagesCallback;
import unnamed.RecordSaveCallback;

public class RecordActivity extends BaseToolbarActivity implements View.OnClickListener {

    private View rootView;

    private View makeButton;

    private HWRadioImageView bgImage;
    private Image selectedImage;
    /**
     * URL of the last background requested; saveImage does nothing while it is null or empty.
     */
    private String imageUrl = null;
    private View logoView;
    private long lastClickTime;

    /**
     * Static accessors let code outside the class read or set this activity's private fields
     * through an instance.
     */
    public static Image getSelectedImage(RecordActivity activity) {
        return activity.selectedImage;
    }

    /**
     * Returns the image it stored, so the call can be used inline.
     */
    public static Image setSelectedImage(RecordActivity activity, Image image) {
        activity.selectedImage = image;
        return image;
    }

    private void loadBackgroundImage(Image image) {
        // A null image or empty URL is ignored, and imageUrl keeps its previous value.
        if (image != null && !TextUtils.isEmpty(image.url)) {
            imageUrl = image.url;
            DataStore.getInstance().getImageLoader().loadImage(image.url, new RecordImageLoadCallback(this, image));
        }
    }

    public static HWRadioImageView getBgImage(RecordActivity activity) {
        return activity.bgImage;
    }

    private void saveImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The file goes in the IMAGE storage directory, named by the current time in
            // milliseconds with a .png suffix, so each save gets a new name.
            String filePath = StoragePaths.getInstance().getDir(StorageDir.IMAGE) +
                    File.separator + new Date().getTime() +
                    ".png";
            DataStore.getInstance().getImageLoader().downloadImage(filePath, getImageUrl(), new RecordSaveCallback(this));
        }
    }

    public static void setBackgroundImage(RecordActivity activity, Image image) {
        activity.loadBackgroundImage(image);
    }

    public static View getLogoView(RecordActivity activity) {
        return activity.logoView;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_record, null);
        makeButton = findView(rootView, R.id.record_make);
        bgImage = (HWRadioImageView) findView(rootView, R.id.record_bg);
        logoView = findView(rootView, R.id.record_logo);

        makeButton.setOnClickListener(this);

        // A URL already held in selectedImage skips the list request.
        if (selectedImage != null && !TextUtils.isEmpty(selectedImage.url)) {
            loadBackgroundImage(selectedImage);
        } else {
            new ImageListApi().loadFirstPage(new RecordImagesCallback(this));
        }
        return rootView;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setLogo(R.drawable.icon_head_title);
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Clicks within 600 ms of the last accepted click are ignored.
        if (currentClickTime - lastClickTime >= 600L) {
            lastClickTime = currentClickTime;
            switch (v.getId()) {
                case R.id.record_make:
                    Intent intent = new Intent(this, PosterClassifyActivity.class);
                    startActivity(intent);
                    break;
                // The share icon from the menu saves the current background.
                case R.id.iv_menu_second:
                    saveImage();
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_inbox);
        View view = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        ImageView shareImage = (ImageView) view.findViewById(R.id.iv_menu_second);
        shareImage.setImageResource(R.drawable.btn_share_black);
        // The action view is only the share icon, whose click saves the current background through
        // onClick; it leaves its row first.
        ((ViewGroup) view).removeView(shareImage);
        item.setActionView(shareImage);
        shareImage.setOnClickListener(this);
        return true;
    }
}
