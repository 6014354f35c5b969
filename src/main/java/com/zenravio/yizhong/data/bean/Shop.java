/*
 * A shop's full data read from JSON. It holds its texts and location, its pictures (cover, image
 * list, story items), its categories and reservation, its adverts, a User, its comments together
 * with a separate comment count, its opening time and its phone numbers.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * distance is in metres, negative when unknown.
 */
public class Shop {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("slogan")
    public String slogan;

    @SerializedName("summary")
    public String summary;

    @SerializedName("address")
    public String address;

    @SerializedName("coordinate")
    public String coordinate;

    @SerializedName("cover")
    public Image cover;

    @SerializedName("images")
    public List<Image> images;

    @SerializedName("story")
    public List<StoryItem> story;

    @SerializedName("consumption")
    public String consumption;

    @SerializedName("distance")
    public double distance;

    @SerializedName("cates")
    public List<ShopCate> cates;

    /**
     * An int flag from JSON rather than a boolean.
     */
    @SerializedName("is_collected")
    public int isCollected;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("reserve")
    public Reserve reserve;

    @SerializedName("ads")
    public List<Advert> ads;

    @SerializedName("user")
    public User user;

    @SerializedName("comments")
    public List<ShopComment> comments;

    /**
     * Read from JSON apart from the comments list, so use it for the count instead of the size of
     * that list.
     */
    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("open_time")
    public String openTime;

    /**
     * A list, so a shop can have several phone numbers or none at all.
     */
    @SerializedName("phone_number")
    public List<String> phoneNumber;
}
