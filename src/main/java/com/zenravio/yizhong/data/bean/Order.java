package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("id")
    public int id;

    @SerializedName("order_sn")
    public String orderSn;

    @SerializedName("order_info")
    public OrderInfo orderInfo;

    @SerializedName("experience")
    public Practice experience;

    @SerializedName("alipay_info")
    public String alipayInfo;

    @SerializedName("wxpay_info")
    public WxpayInfo wxpayInfo;
}
