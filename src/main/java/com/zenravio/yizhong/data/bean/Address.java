/*
 * A saved address that Gson fills from the server's JSON. Each field comes from the key named in
 * its SerializedName, and fullAdd is kept apart from the province, city and proper parts.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("proper")
    public String proper;

    @SerializedName("full_add")
    public String fullAdd;
}
