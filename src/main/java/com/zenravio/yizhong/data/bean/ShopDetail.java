/*
 * Gson model for the shop detail page. It carries scalar facts such as address, hours and counts,
 * plus nested lists of phones, dishes, story items, star levels, images, comments and similar
 * shops, and one reservation. Any key absent from the JSON leaves its field null or 0.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopDetail {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("summary")
    public String summary;

    @SerializedName("address")
    public String address;

    @SerializedName("coordinate")
    public String coordinate;

    /**
     * The JSON key shop_hours maps to openingTime.
     */
    @SerializedName("shop_hours")
    public String openingTime;

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("read_count")
    public int readCount;

    /**
     * Per-person spending arrives as a string, not a number.
     */
    @SerializedName("consumption_per_person")
    public String consumePerPerson;

    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Raw int flag. Read it through isCollected(), which converts it to a boolean.
     */
    @SerializedName("is_collected")
    public int isCollected;

    @SerializedName("image_head")
    public Image headImage;

    @SerializedName("phone")
    public List<String> phone;

    @SerializedName("dishes")
    public List<Dishes> dishes;

    @SerializedName("story")
    public List<StoryItem> storyItems;

    @SerializedName("star_levels")
    public List<StarLevel> starLevels;

    @SerializedName("images")
    public List<Image> images;

    @SerializedName("shop_comment")
    public List<ShopComment> comments;

    @SerializedName("similar_shops")
    public List<SimilarShop> similarShops;

    @SerializedName("reserve")
    public Reserve reserve;

    /**
     * Shares its name with the int field, which Java allows. Any nonzero value gives true: 1 or 2
     * give true, 0 gives false.
     */
    public boolean isCollected(){
        return isCollected != 0;
    }
}
