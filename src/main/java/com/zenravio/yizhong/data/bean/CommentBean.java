package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The content of a new shop comment, sent as JSON.
 */
public class CommentBean {
    @SerializedName("content")
    public String content;

    @SerializedName("images")
    public List<Image> images;
}
