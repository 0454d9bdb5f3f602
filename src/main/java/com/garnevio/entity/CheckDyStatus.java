/*
 * Reports two yes/no facts about a user as ints, 0 for no and 1 for yes, each read and written
 * through a plain getter and setter.
 */
package com.garnevio.entity;

public class CheckDyStatus {

    private int isInChannel; //用户是否在房间 0 否 1 是
    private int isLover; //是否是Cp用户 0 否 1 是

    public int getIsInChannel() {
        return isInChannel;
    }

    public void setIsInChannel(int isInChannel) {
        this.isInChannel = isInChannel;
    }

    public int getIsLover() {
        return isLover;
    }

    public void setIsLover(int isLover) {
        this.isLover = isLover;
    }
}
