package com.zenravio.yizhong.data.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * What a share sends: title, description, image (a path or url, or the loaded drawable) and the
 * page url. The drawable is not serialized.
 */
public class ShareBean implements Serializable {
    private String title;
    private String desc;
    private String imagePath;
    private String contentUrl;
    private transient Drawable drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
