/*
 * Gson model of a picture template: canvas width and height, foreground and background pictures
 * and color as strings, text boxes, placed images, a date mark and a watermark. The watermark
 * reuses TemplateImage, so it has the same frame-plus-picture shape as each entry in images.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Template {

    @SerializedName("pic_height")
    public int picHeight;

    @SerializedName("pic_width")
    public int picWidth;

    @SerializedName("foreground_pic")
    public String foregroundPic;

    @SerializedName("background_pic")
    public String backgroundPic;

    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("texts")
    public List<TextFrame> texts;

    @SerializedName("images")
    public List<TemplateImage> images;

    @SerializedName("datemark")
    public DateMark dateMark;

    @SerializedName("watermark")
    public TemplateImage waterMark;
}
