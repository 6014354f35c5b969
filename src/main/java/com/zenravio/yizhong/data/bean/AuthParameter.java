/*
 * Holds the three strings of a signed template url behind plain getters and setters. Nothing here
 * computes or checks them, so each stays null until its setter is called.
 */
package com.zenravio.yizhong.data.bean;

/**
 * The timestamp and signatures of a signed template url.
 */
public class AuthParameter {
    private String time;
    private String sig;
    private String wssig;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getWssig() {
        return wssig;
    }

    public void setWssig(String wssig) {
        this.wssig = wssig;
    }
}
