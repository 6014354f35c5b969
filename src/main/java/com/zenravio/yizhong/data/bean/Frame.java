/*
 * A rectangle read from JSON as a left and top position plus a width and height, all whole
 * numbers.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Frame {
    @SerializedName("left")
    public int left;

    @SerializedName("top")
    public int top;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;
}
