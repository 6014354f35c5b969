package com.zenravio.yizhong.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * platform: 0 phone, 1 Sina, 2 QQ, 3 WeChat (set by the app after login).
 */
public class User {
    @SerializedName("uid")
    public String uid;

    @SerializedName("mobile")
    public String mobiNum;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("platform")
    public int platform;

    @SerializedName("wskey")
    public String wskey;

    public boolean isLogin() {
        return !TextUtils.isEmpty(uid);
    }

    /**
     * A third-party account without a mobile number has to bind one.
     */
    public boolean isNeedBind() {
        return TextUtils.isEmpty(mobiNum);
    }
}
