/*
 * A popup read from JSON: its title, its content, a time window, and a left and a right Button.
 * Each Button has a label, a highlight flag and the Action that a tap runs.
 */
package com.zenravio.yizhong.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A dialog shown once in one scene (1 the first tab) between startTime and endTime, in seconds.
 */
public class Popup {
    @SerializedName("id")
    public int id;

    @SerializedName("scene_type")
    public int sceneType;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * Compare it with the current time in seconds, that is System.currentTimeMillis() / 1000, not
     * with raw milliseconds.
     */
    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("left_button")
    public Button leftButton;

    @SerializedName("right_button")
    public Button rightButton;

    public static class Button {
        @SerializedName("label")
        public String label;

        @SerializedName("is_highlight")
        public int isHighlight;

        @SerializedName("action")
        public Action action;
    }
}
