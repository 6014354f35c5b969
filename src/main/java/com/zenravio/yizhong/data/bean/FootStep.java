/*
 * Gson model that tags an entry with a type code, TYPE_WANT 1 or TYPE_EAT 2, alongside nested
 * objects read from the eat and want keys.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class FootStep {
    public static final int TYPE_WANT = 1;//想吃
    public static final int TYPE_EAT = 2;//吃过

    @SerializedName("type")
    public int type;

    @SerializedName("eat")
    public Eaten eaten;

    @SerializedName("want")
    public Want want;
}
