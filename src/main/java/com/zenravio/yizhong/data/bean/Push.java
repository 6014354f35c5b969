/*
 * A push message's title, content and Action. Both Push and Action are Serializable, so the whole
 * message can go into an Intent or Bundle.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Push implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("action")
    public Action action;
}
