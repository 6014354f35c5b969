/*
 * A shop category read from JSON. subCates nests further ShopCate entries, so categories form a
 * tree, and each category has its own ShopTag list.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopCate {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public Image icon;

    @SerializedName("sub_cates")
    public List<ShopCate> subCates;

    @SerializedName("tags")
    public List<ShopTag> tags;
}
