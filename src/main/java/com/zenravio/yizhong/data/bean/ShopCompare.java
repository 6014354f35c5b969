/*
 * Gson model for one comparison row, with a title, an int type and string data.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopCompare {

    /**
     * Named values for the type field. Whatever the type, Gson always decodes data as a list of
     * strings.
     */
    public static final int TYPE_INT = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_STRING_ARRAY = 3;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type;

    @SerializedName("data")
    public List<String> data;
}
