/*
 * Read from JSON with a single field, the numeric id.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Eaten {
    @SerializedName("id")
    public int id;
}
