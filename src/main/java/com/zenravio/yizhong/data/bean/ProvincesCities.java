/*
 * Gson model pairing an int version with a url string.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class ProvincesCities {

    @SerializedName("version")
    public int version;

    @SerializedName("url")
    public String url;
}
