/*
 * Gson model pairing an int level with a name.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class StarLevel {
    @SerializedName("level")
    public int level;
    @SerializedName("name")
    public String name;
}
