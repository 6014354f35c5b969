/*
 * Experiences for a map: the total count, the centre coordinate as a string, and the list of
 * Practice items.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Practices4Map {
    @SerializedName("total")
    public int total;

    @SerializedName("center_coordinate")
    public String centerCoordinate;

    @SerializedName("practice")
    public List<Practice> practice;
}
