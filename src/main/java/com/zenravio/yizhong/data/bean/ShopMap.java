/*
 * Gson model of one shop shown on a map: id, name, address, coordinate as a string, and a cover
 * image.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class ShopMap  {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("coordinate")
    public String coordinate;

    @SerializedName("cover")
    public Image cover;
}
