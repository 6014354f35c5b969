/*
 * Gson model for a search word with an id, a name, a count and an is_hot flag stored as an int.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Hotword {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("is_hot")
    public int isHot;

    @SerializedName("count")
    public int count;
}
