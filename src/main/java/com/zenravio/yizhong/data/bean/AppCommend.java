package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class AppCommend {
    @SerializedName("url")
    public String url;
}
