/*
 * A comment on a shop read from JSON, naming the shop by id and name, with its author, text and
 * images; CommentDetailActivity shows one of these.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopComment {
    @SerializedName("id")
    public int id;

    @SerializedName("shop_id")
    public int shopId;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("author")
    public User author;

    @SerializedName("content")
    public String content;

    @SerializedName("images")
    public List<Image> images;
}
