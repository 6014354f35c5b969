/*
 * An order read from JSON, with its number, its OrderInfo, the experience it was placed for, and
 * the payment data for Alipay (one string) or WeChat Pay (WxpayInfo). WxpayInfo.transform2PayReq
 * copies the WeChat fields into the SDK's PayReq, which is the form the WeChat API takes.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.sdk.modelpay.PayReq;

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

    /**
     * The WeChat Pay order the server signed.
     */
    public static class WxpayInfo {
        @SerializedName("appid")
        public String appId;

        @SerializedName("partnerid")
        public String partnerId;

        @SerializedName("prepayid")
        public String prepayId;

        @SerializedName("noncestr")
        public String nonceStr;

        @SerializedName("timestamp")
        public String timeStamp;

        /**
         * The JSON key package is a Java keyword, so the field is named packageValue, matching the
         * PayReq field it is copied to.
         */
        @SerializedName("package")
        public String packageValue;

        @SerializedName("sign")
        public String sign;

        /**
         * Copies each of the seven fields one to one into a new PayReq. Nothing is checked, so a
         * field missing from the JSON stays null in the request.
         */
        public PayReq transform2PayReq() {
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.packageValue = packageValue;
            req.sign = sign;
            return req;
        }
    }
}
