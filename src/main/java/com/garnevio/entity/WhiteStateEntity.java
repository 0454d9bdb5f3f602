package com.garnevio.entity;

/**
 * Fields are package-private, so other classes in com.garnevio.entity can read and write them
 * directly, bypassing the accessors.
 */
public class WhiteStateEntity {

    int inWhiteList;
    String inWhiteListMsg;

    public int getInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(int inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    public String getInWhiteListMsg() {
        return inWhiteListMsg;
    }

    public void setInWhiteListMsg(String inWhiteListMsg) {
        this.inWhiteListMsg = inWhiteListMsg;
    }
}
