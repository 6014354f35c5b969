/*
 * Gson model pairing a picture string with the Frame that places it.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class TemplateImage {

    @SerializedName("frame")
    public Frame frame;

    @SerializedName("pic")
    public String pic;

}
