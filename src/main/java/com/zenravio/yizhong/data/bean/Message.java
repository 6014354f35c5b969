/*
 * Gson model for one message with an id, type, title, content, an action and an int creation time.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Message {
    /**
     * Codes for the type field: 0 is TYPE_COMMEN and 1 is TYPE_SYSTEM.
     */
    public static final int TYPE_COMMEN = 0;
    public static final int TYPE_SYSTEM = 1;

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("action")
    public Action action;

    @SerializedName("create_time")
    public int createTime;
}
