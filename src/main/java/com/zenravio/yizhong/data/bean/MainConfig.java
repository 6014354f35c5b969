package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * App settings read at start: the pay time limit, the popups, and the switches of the app
 * recommendation and reservation entries (1 shows them).
 */
public class MainConfig {
    @SerializedName("pay_time_limit")
    public int payTimeLimit;

    @SerializedName("popups")
    public List<Popup> popups;

    @SerializedName("app_switch")
    public int appSwitch;

    @SerializedName("reserve_switch")
    public int reserveSwitch;

    @SerializedName("reserve_page")
    public Reserve reservePage;
}
