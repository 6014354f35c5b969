/*
 * Gson model pairing one shop comment with its list of replies, read from the keys comment and
 * reply_comments.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentReply {

    @SerializedName("comment")
    public ShopComment shopComment;

    @SerializedName("reply_comments")
    public List<ShopComment> replyList;
}
