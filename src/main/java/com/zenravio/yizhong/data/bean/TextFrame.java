/*
 * Gson model of one text box in a template: content, direction and alignment codes, font name,
 * size, color string, three spacing values and the Frame that positions it. The numeric fields are
 * ints, so a key missing from the JSON leaves that field at 0.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

public class TextFrame {

    @SerializedName("content")
    public String content;

    @SerializedName("direction")
    public int direction;

    @SerializedName("alignment")
    public int alignment;

    @SerializedName("font")
    public String font;

    @SerializedName("size")
    public int size;

    @SerializedName("foreground_color")
    public String foregroundColor;

    @SerializedName("start_spacing")
    public int startSpacing;

    @SerializedName("word_spacing")
    public int wordSpacing;

    @SerializedName("line_spacing")
    public int lineSpacing;

    @SerializedName("frame")
    public Frame frame;
}
