/*
 * Gson model of one splash entry: the image, the action attached to it, and its start and end
 * times as long values.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class SplashImage {

    @SerializedName("image")
    public Image image;
    @SerializedName("action")
    public Action action;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;

    // 这俩字段不是结构中解析的，而是自己添加的
    public String name;
    public String path;
}
