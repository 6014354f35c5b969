package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Identification {

    public static final int DEFAULT_ID = -1;

    @SerializedName("id")
    public int id;
}
