/*
 * Gson model holding an int type code and two string parameters, param1 and param2.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class JSEventFeedback {

    @SerializedName("type")
    public int type;

    @SerializedName("param1")
    public String param1;

    @SerializedName("param2")
    public String param2;
}
