/*
 * Gson model for a comment on a practice. The JSON key activity_id maps to practiceId, alongside
 * the author, content and images.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeComment {

    @SerializedName("id")
    public int id;

    @SerializedName("activity_id")
    public int practiceId;

    @SerializedName("author")
    public User author;

    @SerializedName("content")
    public String content;

    @SerializedName("images")
    public List<Image> images;
}
