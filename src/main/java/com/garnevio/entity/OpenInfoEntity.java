/*
 * Carries six text fields for a guild and channel, among them isMainChannel, liveImg, content and
 * level. Each has a getter and setter, with no conversion or validation.
 */
package com.garnevio.entity;

public class OpenInfoEntity {

    /**
     * A flag held as a String, so it has to be read by comparing text. Boolean.parseBoolean
     * returns true only for "true", ignoring case, so "1" would read as false.
     */
    private String isMainChannel;
    private String channelId;
    private String liveImg;
    private String content;
    private String guildId;
    /**
     * Held as text, so sorting levels by String order puts "10" before "2"; parse them before
     * comparing by size.
     */
    private String level;

    public String getIsMainChannel() {
        return isMainChannel;
    }

    public void setIsMainChannel(String isMainChannel) {
        this.isMainChannel = isMainChannel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
