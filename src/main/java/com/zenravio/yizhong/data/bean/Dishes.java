/*
 * Gson model for one dish: id, name, integer price and discount, and image ids kept as a single
 * string.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Dishes {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public int price;

    @SerializedName("discount")
    public int discount;

    @SerializedName("image_ids")
    public String imageIds;
}
