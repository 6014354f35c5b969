package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class AuthDevice {
    @SerializedName("cid")
    public int cid;

    @SerializedName("key")
    public String key;

    public AuthDevice() {
    }

    /**
     * A device for requests made before one is registered; ApiClient reads none of its values.
     */
    public AuthDevice(boolean defaults) {
    }
}
