/*
 * Gson model with an int type code and a string key and value.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class AdditionalFieldUp {
    @SerializedName("type")
    public int type;

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;
}
