package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("id")
    public int id;
}
