package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * payTime and addTime are what TimeUtil.formatTime takes; payTimeLimit is the seconds left to pay.
 */
public class OrderInfo {
    private static final String[] STATUS = {"待支付", "已支付", "已使用", "退款审核中", "退款中", "已退款",
            "交易关闭(超时未支付)", "审核未通过"};

    /**
     * The line shown on the order detail for each status label.
     */
    public static final Map<String, String> TRADE_ACTION = new HashMap<>();

    static {
        TRADE_ACTION.put("待支付", "请在规定时间内完成支付");
        TRADE_ACTION.put("已支付", "支付成功，请凭验证码消费");
        TRADE_ACTION.put("已使用", "验证码已使用");
        TRADE_ACTION.put("退款审核中", "退款申请已提交，等待审核");
        TRADE_ACTION.put("退款中", "退款审核通过，款项将原路退回");
        TRADE_ACTION.put("已退款", "退款已完成");
        TRADE_ACTION.put("交易关闭(超时未支付)", "超时未支付，交易已关闭");
        TRADE_ACTION.put("审核未通过", "退款审核未通过");
    }

    @SerializedName("status")
    public int status;

    @SerializedName("pay_time")
    public long payTime;

    @SerializedName("add_time")
    public long addTime;

    @SerializedName("image")
    public Image image;

    @SerializedName("kind")
    public Kind kind;

    @SerializedName("num")
    public int num;

    @SerializedName("price")
    public double price;

    @SerializedName("sum_price")
    public double sumPrice;

    @SerializedName("pay_time_limit")
    public int payTimeLimit;

    @SerializedName("auth_codes")
    public ArrayList<AuthCode> authCodes;

    /**
     * The label of a status code, e.g. 0 "待支付"; an unknown code gives "".
     */
    public static String getStatus(int status) {
        return status >= 0 && status < STATUS.length ? STATUS[status] : "";
    }
}
