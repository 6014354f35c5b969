/*
 * Gson model for one search result, holding a type code next to a shop and a practice.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class ItemType {
    @SerializedName("type")
    public int type;

    @SerializedName("shop")
    public Shop shop;

    @SerializedName("experience")
    public Practice practice;

    /**
     * Only type 1 counts as a shop. Every other value is treated as a practice item, as
     * SearchShopManager.loadMore relies on.
     */
    public boolean isShopType() {
        return type == 1;
    }
}
