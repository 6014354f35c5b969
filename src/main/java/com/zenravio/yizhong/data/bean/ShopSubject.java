/*
 * Gson model of a shop subject with text, icon, poster (JSON key image) and share link;
 * sunSubjects holds the same type, so subjects nest as a tree.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSubject {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("icon")
    public Image icon;

    @SerializedName("image")
    public Image poster;

    @SerializedName("desc")
    public String desc;

    @SerializedName("sub_subjects")
    public List<ShopSubject> sunSubjects;

    @SerializedName("share_url")
    public String shareUrl;
}
