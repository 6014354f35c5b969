/*
 * Gson model for a comment tag with an id and a name.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class CommentTag {

    public final static int DEFAULT_ID = -1;

    /**
     * Stays -1 when the JSON has no id, because Gson builds the object through the implicit no-arg
     * constructor, which runs this initializer.
     */
    @SerializedName("id")
    public int id = DEFAULT_ID;

    @SerializedName("name")
    public String name;

}
