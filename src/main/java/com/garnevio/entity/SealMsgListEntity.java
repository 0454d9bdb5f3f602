/*
 * Read-only seal image, end time, guild id and channel id strings, with getters only and no
 * setters.
 */
package com.garnevio.entity;

public class SealMsgListEntity {

    private String endTime;
    private String channelId;
    private String sealImage;
    private String guildId;

    public String getEndTime() {
        return endTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSealImage() {
        return sealImage;
    }

    public String getGuildId() {
        return guildId;
    }
}
