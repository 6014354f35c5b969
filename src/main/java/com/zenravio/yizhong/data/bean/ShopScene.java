/*
 * Gson model of one shop scene: a numeric id, a title and an icon image.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class ShopScene {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public Image icon;
}
