/*
 * Gson model for a similar shop listed in ShopDetail, with an id, a name and a cover image.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class SimilarShop {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("cover")
    public Image cover;
}
