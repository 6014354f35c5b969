/*
 * An article read from the server's JSON, with its author as a nested User and its guide image as
 * a nested Image.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * publishTime is in seconds.
 */
public class Article {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("guide_image")
    public Image guideImage;

    @SerializedName("author")
    public User author;

    /**
     * Seconds, not Java milliseconds: multiply by 1000 before handing it to Date or
     * System.currentTimeMillis comparisons.
     */
    @SerializedName("publish_time")
    public long publishTime;

    @SerializedName("content")
    public String content;

    @SerializedName("buy_url")
    public String buyUrl;
}
