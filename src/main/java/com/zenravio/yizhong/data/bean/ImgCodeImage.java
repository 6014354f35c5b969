package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The captcha image; img is a JSON array of the image bytes.
 */
public class ImgCodeImage {
    @SerializedName("img")
    public byte[] imgBytes;
}
