/*
 * Fixes a channel name, a channel id and an int type at construction; with no setters the values
 * stay as passed, nulls included.
 */
package com.garnevio.entity;

public class LiveChannel {

    private String channelName;
    private String channelId;
    private int type;

    public LiveChannel(String channelName, String channelId, int type) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.type = type;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getType() {
        return type;
    }
}
