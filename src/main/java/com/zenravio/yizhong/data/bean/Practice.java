/*
 * An experience read from JSON: where it is (address, coordinate string, distance), when it runs,
 * its detail and share urls, its purchasable Kinds and its tags.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An experience. distance is in metres, negative when unknown.
 */
public class Practice {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public Image image;

    @SerializedName("address")
    public String address;

    /**
     * Kept as the raw string from JSON; nothing here splits it into numbers.
     */
    @SerializedName("coordinate")
    public String coordinate;

    @SerializedName("active_time")
    public String activeTime;

    @SerializedName("consumption")
    public String consumption;

    /**
     * Test for distance < 0 before formatting it, since a negative value marks an unknown distance
     * rather than a real one.
     */
    @SerializedName("distance")
    public double distance;

    @SerializedName("desc")
    public String desc;

    @SerializedName("detail_url")
    public String detailUrl;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("status")
    public int status;

    @SerializedName("type")
    public int type;

    @SerializedName("kinds")
    public List<Kind> kinds;

    @SerializedName("practice_tags")
    public List<Tag> practiceTags;
}
