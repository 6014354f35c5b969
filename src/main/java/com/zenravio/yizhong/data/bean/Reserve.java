/*
 * Gson model with an int status, a url and a share url, nested in ShopDetail under the key
 * reserve.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Reserve {

    @SerializedName("status")
    public int status;
    @SerializedName("url")
    public String url;
    @SerializedName("share_url")
    public String shareUrl;
}
