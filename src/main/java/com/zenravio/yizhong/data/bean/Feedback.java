/*
 * Feedback text, held in its single content field under the JSON key content.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Feedback {
    @SerializedName("content")
    public String content;
}
