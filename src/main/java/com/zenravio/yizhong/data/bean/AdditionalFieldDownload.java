/*
 * Extends the uploaded field with a length, a name and a generic data payload, and adds a copy
 * method for the JSON-mapped fields.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class AdditionalFieldDownload<T> extends AdditionalFieldUp {

    @SerializedName("length")
    public int length;

    @SerializedName("name")
    public String name;

    public T data;


    /**
     * Copies only name, length, type and key. The copy's value and data stay null, even when the
     * source has data set.
     */
    public static AdditionalFieldDownload copy(AdditionalFieldDownload obj) {
        AdditionalFieldDownload t = new AdditionalFieldDownload();
        t.name = obj.name;
        t.length = obj.length;
        t.type = obj.type;
        t.key = obj.key;
        return t;
    }
}
