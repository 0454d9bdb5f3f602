/*
 * Read-only guild id, channel id, end time and seal image strings. It has the same fields as
 * SealMsgListEntity but is a separate type, so the two are not assignable to each other.
 */
package com.garnevio.entity;

public class UserSealEntity {

    private String guildId;
    private String channelId;
    private String endTime;
    private String sealImage;

    public String getGuildId() {
        return guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSealImage() {
        return sealImage;
    }
}
