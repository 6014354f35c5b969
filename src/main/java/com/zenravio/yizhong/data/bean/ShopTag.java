/*
 * Gson model of a shop tag; JSON key name maps to tagName.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class ShopTag {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String tagName;
}
