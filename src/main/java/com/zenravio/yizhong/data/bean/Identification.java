/*
 * An identity document read from JSON: the holder's name, the document type and number, and a
 * numeric id.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Identification {

    public static final int DEFAULT_ID = -1;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * 0 ID card, 1 passport.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("number")
    public String number;
}
