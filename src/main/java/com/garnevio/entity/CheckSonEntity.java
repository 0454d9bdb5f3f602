/*
 * Read-only record with its own id, a channelId and childChannelId, a name, an image and two
 * numbers. All seven fields are strings, so ids compare as text: for example "07" and "7" differ.
 */
package com.garnevio.entity;

public class CheckSonEntity {

    private String id;
    private String channelId;
    private String childChannelId;
    private String name;
    private String imghead;
    private String guildNumber;
    private String number;

    public String getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChildChannelId() {
        return childChannelId;
    }

    public String getName() {
        return name;
    }

    public String getImghead() {
        return imghead;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    public String getNumber() {
        return number;
    }
}
