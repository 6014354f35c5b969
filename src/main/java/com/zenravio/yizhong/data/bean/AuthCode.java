package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A voucher code of a paid order; status 0 not yet used, 1 used.
 */
public class AuthCode {
    @SerializedName("code")
    public String code;

    @SerializedName("status")
    public int status;

    public static String getAuthcodeStatus(int status) {
        return status == 0 ? "未验证" : "已验证";
    }
}
