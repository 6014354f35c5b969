/*
 * A recommended app read from JSON: its url, name and icon, each kept as a plain string.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class AppCommend {
    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;
}
