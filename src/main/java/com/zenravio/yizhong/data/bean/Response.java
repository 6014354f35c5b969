package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every answer: code "1000" is success, msg is the server text, data the payload.
 */
public class Response<T> {
    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;
}
