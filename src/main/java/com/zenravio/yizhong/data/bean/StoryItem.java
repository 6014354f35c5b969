/*
 * Gson model of one block in a story: a type code, a title, text parsed into content, and an
 * image.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class StoryItem {

    //文字
    public static final int STORY_TYPE_TEXT = 1;

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String content;

    @SerializedName("image")
    public Image image;
}
