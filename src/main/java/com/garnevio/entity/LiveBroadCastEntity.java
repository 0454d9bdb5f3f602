/*
 * Carries a message plus channel, guild, user, mode and id strings and an appInterval string.
 * Message, channel, guild and user fields have setters, so a caller can rewrite them on an
 * existing object, while appInterval, mode and id stay read-only.
 */
package com.garnevio.entity;

public class LiveBroadCastEntity {

    private String msg;
    /**
     * Kept as a String, so a caller needing a number must parse it and handle null or non-numeric
     * text.
     */
    private String appInterval;
    private String channelId;
    private String guildId;
    private String userId;
    private String mode;
    private String id;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAppInterval() {
        return appInterval;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMode() {
        return mode;
    }

    public String getId() {
        return id;
    }
}
