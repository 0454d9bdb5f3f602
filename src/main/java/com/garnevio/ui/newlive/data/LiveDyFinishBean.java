package com.garnevio.ui.newlive.data;

/**
 * Tells an open room of this guild/channel to close (the "anchor is live" popup goes elsewhere).
 */
public class LiveDyFinishBean {
    private String guildId;
    private String channelId;

    public LiveDyFinishBean(String guildId, String channelId) {
        this.guildId = guildId;
        this.channelId = channelId;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getChannelId() {
        return channelId;
    }
}
