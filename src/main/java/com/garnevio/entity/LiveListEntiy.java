/*
 * Holds guild and anchor ids as Strings but channelId as an int, plus image, name and number
 * strings, all read through getters; an absent channelId reads 0.
 */
package com.garnevio.entity;

public class LiveListEntiy {
    private String guildId;
    private int channelId;
    private String anchorId;

    private String liveImg;
    private String anchorName;
    private String anchorNumber;

    public String getLiveImg() {
        return liveImg;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorNumber() {
        return anchorNumber;
    }

    public String getGuildId() {
        return guildId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getAnchorId() {
        return anchorId;
    }
}
