/*
 * Plain holder whose fields match LiveSettingInfoBean's by name, with a getter and setter for each
 * and no logic between them. Moving a record from that class into this one means parsing each
 * String into an int or long, and name has no counterpart there.
 */
package com.garnevio.entity;

/**
 * Holds the same settings as LiveSettingInfoBean, plus a name, with every id and flag as an int
 * (the guild id a long, as it runs to 13 digits).
 * An unset field reads 0, so it cannot be told apart from an explicit 0.
 */
public class LiveingSetEntity {

    /**
     * An int here but a String in LiveSettingInfoBean, so converting between the two needs
     * Integer.parseInt in one direction and String.valueOf in the other.
     */
    private int id;
    /**
     * An int argument passed to setGuildId widens into this long without loss, but storing it back
     * into an int such as channelId would need a cast that can drop the high bits.
     */
    private long guildId;
    private int channelId;
    /**
     * The only reference-typed field, so the only one that reads null rather than 0 when never
     * set.
     */
    private String name;
    private int subChannelOpen;
    private int vestChangeNotice;
    private int font;
    private int memberRestriction;
    private int textLength;
    private int waitSend;
    private int forbidRole;
    private int forbidUrl;
    /**
     * Both classes hold forbidWheat as an int, so this value copies across without any conversion.
     */
    private int forbidWheat;
    private int forbidVoice;
    private int forbidUpper;
   private int isShowEnter;
    private int shareInfo;
    private int followInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getSubChannelOpen() {
        return subChannelOpen;
    }

    public void setSubChannelOpen(int subChannelOpen) {
        this.subChannelOpen = subChannelOpen;
    }

    public int getVestChangeNotice() {
        return vestChangeNotice;
    }

    public void setVestChangeNotice(int vestChangeNotice) {
        this.vestChangeNotice = vestChangeNotice;
    }

    public int getFont() {
        return font;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public int getMemberRestriction() {
        return memberRestriction;
    }

    public void setMemberRestriction(int memberRestriction) {
        this.memberRestriction = memberRestriction;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(int waitSend) {
        this.waitSend = waitSend;
    }

    public int getForbidRole() {
        return forbidRole;
    }

    public void setForbidRole(int forbidRole) {
        this.forbidRole = forbidRole;
    }

    public int getForbidUrl() {
        return forbidUrl;
    }

    public void setForbidUrl(int forbidUrl) {
        this.forbidUrl = forbidUrl;
    }

    public int getForbidWheat() {
        return forbidWheat;
    }

    public void setForbidWheat(int forbidWheat) {
        this.forbidWheat = forbidWheat;
    }

    public int getForbidVoice() {
        return forbidVoice;
    }

    public void setForbidVoice(int forbidVoice) {
        this.forbidVoice = forbidVoice;
    }

    public int getForbidUpper() {
        return forbidUpper;
    }

    public void setForbidUpper(int forbidUpper) {
        this.forbidUpper = forbidUpper;
    }

    /**
     * Declared to return Object, so each call autoboxes the int into an Integer. A caller must
     * cast or unbox it before doing arithmetic, and should compare two results with equals,
     * because == compares Integer references.
     */
    public Object getIsShowEnter() {
        return isShowEnter;
    }

    public void setIsShowEnter(int isShowEnter) {
        this.isShowEnter = isShowEnter;
    }

    public int getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(int shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(int followInfo) {
        this.followInfo = followInfo;
    }
}
