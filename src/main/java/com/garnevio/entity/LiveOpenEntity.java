/*
 * Carries an int type and channelId with String guild, anchor and room ids; all are read-only, and
 * the ints read 0 when unset.
 */
package com.garnevio.entity;

public class LiveOpenEntity {

    private int type;
    private String guildId;
    private String anchorId;
    private int channelId;
    private String roomId;

    public int getType() {
        return type;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getRoomId() {
        return roomId;
    }
}
