/*
 * One reason entry with an id and a title, as listed in DrawbackInfo.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Reason {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;
}
