/*
 * An advert: the Image to show and the Action that a tap runs.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Advert {
    @SerializedName("image")
    public Image image;

    @SerializedName("action")
    public Action action;
}
