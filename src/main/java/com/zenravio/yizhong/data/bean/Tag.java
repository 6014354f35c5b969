/*
 * One experience tag, read from the JSON key tag_name.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("tag_name")
    public String tagName;
}
