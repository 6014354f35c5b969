package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list: count and the items.
 */
public class EntityArray<T> {
    @SerializedName("count")
    public int count;

    @SerializedName("items")
    public List<T> items;
}
