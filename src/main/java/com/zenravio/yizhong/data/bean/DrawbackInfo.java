/*
 * The order's OrderInfo together with the list of Reason entries, both read from one JSON object.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrawbackInfo {
    @SerializedName("order_info")
    public OrderInfo orderInfo;

    @SerializedName("reasons")
    public List<Reason> reasons;
}
