/*
 * Each kind carries a nested Price with current and prime amounts, an image, the remaining count
 * and the purchase limit, all read from JSON.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One purchasable kind of an experience.
 */
public class Kind {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("price")
    public Price price;

    @SerializedName("img")
    public Image img;

    @SerializedName("surplus_num")
    public int surplusNum;

    @SerializedName("limited_purchase")
    public int limitedPurchase;

    @SerializedName("is_refund")
    public int isRefund;

    /**
     * Both amounts are doubles, so totals and comparisons can carry rounding error.
     */
    public static class Price {
        @SerializedName("current")
        public double current;

        @SerializedName("prime")
        public double prime;
    }
}
