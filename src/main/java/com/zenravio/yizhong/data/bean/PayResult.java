/*
 * The outcome of a payment check, with the amount actually paid as a double.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * type 1 means paid.
 */
public class PayResult {
    @SerializedName("type")
    public int type;

    @SerializedName("real_pay")
    public double realPay;
}
