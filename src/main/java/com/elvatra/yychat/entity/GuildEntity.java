package com.elvatra.yychat.entity;

import java.io.Serializable;

/**
 * One channel ticket found in a chat text: channelId (okchild), guildId (okchannel) and the
 * channel number written in the link (unmber). nenUnmber is the number the server returns for
 * the same guild and channel; the ticket is valid when both agree.
 */
public class GuildEntity implements Serializable {
    private String channelId;
    private String guildId;
    private String unmber;
    private String nenUnmber;

    public GuildEntity(String channelId, String guildId, String unmber) {
        this.channelId = channelId;
        this.guildId = guildId;
        this.unmber = unmber;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUnmber() {
        return unmber;
    }

    public String getNenUnmber() {
        return nenUnmber;
    }

    public void setNenUnmber(String nenUnmber) {
        this.nenUnmber = nenUnmber;
    }
}
