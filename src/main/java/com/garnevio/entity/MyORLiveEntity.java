/*
 * Carries an isLive int with guild, channel, anchor, source, sourceId and isMainChannel strings,
 * all read-only.
 */
package com.garnevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MyORLiveEntity {

    /**
     * Binds the JSON property isLive to this private field; the isLive() accessor returns an int,
     * and Jackson treats is-prefixed methods as getters only when they return boolean.
     */
    @JsonProperty("isLive")
    private int isLive;
    private String guildId;
    private String channelId;
    private String anchorId;
    private String source;
    private String sourceId;
    private String isMainChannel;

    public int isLive() {
        return isLive;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getIsMainChannel() {
        return isMainChannel;
    }
}
