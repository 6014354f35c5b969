/*
 * Gson model of six int counters: messages, feedback, eaten, wanted, orders and reservations. Keys
 * absent from the JSON leave 0.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Statistics {

    @SerializedName("message_count")
    public int messageCount;

    @SerializedName("feedback_count")
    public int feedbackCount;

    @SerializedName("eat_count")
    public int eatCount;

    @SerializedName("want_count")
    public int wantCount;

    @SerializedName("order_count")
    public int orderCount;

    @SerializedName("reserve_count")
    public int reserveCount;
}
