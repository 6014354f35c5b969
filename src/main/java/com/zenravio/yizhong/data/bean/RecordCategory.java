/*
 * A record category: its id, and its guide image kept as a plain url string rather than an Image.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class RecordCategory {
    @SerializedName("id")
    public int id;

    @SerializedName("guide_image")
    public String guideImage;
}
