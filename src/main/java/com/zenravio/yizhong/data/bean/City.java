/*
 * A city read from JSON: its numeric id and its name.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class City {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
