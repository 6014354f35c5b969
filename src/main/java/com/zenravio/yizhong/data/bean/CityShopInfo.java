/*
 * The shop overview of one city, read from one JSON object: lists of ShopCate and ShopScene, and a
 * single ShopSubject.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityShopInfo {
    @SerializedName("shop_cate")
    public List<ShopCate> shopCate;

    @SerializedName("shop_scene")
    public List<ShopScene> shopScene;

    @SerializedName("shop_subject")
    public ShopSubject shopSubject;
}
