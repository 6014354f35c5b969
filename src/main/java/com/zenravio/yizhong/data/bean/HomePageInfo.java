/*
 * Gson model for the home page, holding four lists: adverts, shop subjects, practices and shops.
 * Any key missing from the JSON leaves its list null.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageInfo {

    @SerializedName("advert")
    public List<Advert> advertList;

    @SerializedName("shopsubject")
    public List<ShopSubject> shopSubjectList;

    @SerializedName("experience")
    public List<Practice> experienceList;

    @SerializedName("shop")
    public List<Shop> shopList;
}
