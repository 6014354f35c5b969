/*
 * An image's url, width and height, read from JSON. Serializable, so a list of them can be put in
 * an Intent, as the comment picture pager does.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @SerializedName("url")
    public String url;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;
}
