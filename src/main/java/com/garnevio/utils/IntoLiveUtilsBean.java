/*
 * Holds one answer about where a user can enter live content: a type code, guild, channel and
 * source ids, a source string and the user's level. It is a plain mutable bean with a getter and
 * setter for each field. toString prints every field for logging.
 */
package com.garnevio.utils;

/**
 * Answer of ApiChannel.checkLiveCanIn: where the user goes (type "1" channel, "2" live audience,
 * "3" another user's class, "4" own live, "5" own class) and the ids to go there with.
 */
public class IntoLiveUtilsBean {
    /**
     * A string code compared as text, not a number.
     */
    private String type;
    private String guildId;
    private String channelId;
    private String sourceId;
    private String source;
    /**
     * Primitive, so it reads 0 when never set, while unset string fields stay null.
     */
    private int userLevel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "IntoLiveUtilsBean{type='" + type + "', guildId='" + guildId + "', channelId='" + channelId
                + "', sourceId='" + sourceId + "', source='" + source + "', userLevel=" + userLevel + "}";
    }
}
