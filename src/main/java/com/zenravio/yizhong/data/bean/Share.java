/*
 * Gson model that reads the share_url key into the field url.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Share {
    @SerializedName("share_url")
    public String url;
}
