/*
 * Placement and style of a date mark: the Frame gives its box, and direction, alignment, size and
 * color give its look, all read from JSON.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * color is hex without "#".
 */
public class DateMark {
    @SerializedName("frame")
    public Frame frame;

    @SerializedName("direction")
    public int direction;

    @SerializedName("alignment")
    public int alignment;

    @SerializedName("size")
    public int size;

    @SerializedName("color")
    public String color;
}
