/*
 * Gson model of a map query result: total shop count, center coordinate string and the shop
 * markers.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shops4Map {

    @SerializedName("total")
    public int totalShops;

    @SerializedName("center_coordinate")
    public String centerCoordinate;

    @SerializedName("shops")
    public List<ShopMap> shops;
}
