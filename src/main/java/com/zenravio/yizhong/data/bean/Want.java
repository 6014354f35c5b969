/*
 * Gson model for a wanted item, nested in FootStep under want, with an id, a name, an int creation
 * time and images.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Want {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("create_time")
    public int createTime;

    @SerializedName("images")
    public List<Image> images;
}
