/*
 * Carries the two texts of the notice screen. The channel notice fills the notice field, and the
 * guild content fills the intro field.
 */
package com.garnevio.ui.newlive.notice.bean;

public class ChannelNoticeBean {
    private String guildContent;
    private String channelNotice;

    public String getGuildContent() {
        return guildContent;
    }

    public void setGuildContent(String guildContent) {
        this.guildContent = guildContent;
    }

    public String getChannelNotice() {
        return channelNotice;
    }

    public void setChannelNotice(String channelNotice) {
        this.channelNotice = channelNotice;
    }
}
