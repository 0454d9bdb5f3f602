/*
 * Describes one anchor entry with text ids, a nickname, an image and several integer counters and
 * flags, all read through getters. Only remind has a setter, so it is the single field callers can
 * change in place once the object exists.
 */
package com.garnevio.entity;

public class FollowAnchorListEntity {

    private String nickname;
    private int fansNum;
    private String img;
    private int status;
    private String guildId;
    private String channelId;
    private String imUserId;
    private int isCoolNumber;
    private int isNoble;
    private String anchorId;
    private int remind;

    public String getNickname() {
        return nickname;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getImg() {
        return img;
    }

    public int getStatus() {
        return status;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public int getIsCoolNumber() {
        return isCoolNumber;
    }

    public int getIsNoble() {
        return isNoble;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public int getRemind() {
        return remind;
    }

    /**
     * Writes straight into the field with no range check, so any int is accepted, including
     * negatives.
     */
    public void setRemind(int remind) {
        this.remind = remind;
    }
}
