package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a tap opens: type 0 app, 1 web page, 2 browser, 10 shop, 11 subject, 12 record; info is the url or id.
 */
public class Action implements Serializable {
    @SerializedName("type")
    public int type;

    @SerializedName("info")
    public String info;
}
