/*
 * Holds one channel's settings record as numeric fields, read and written through getters and
 * setters with no checks, ranges or derived values. The sample block gives one record's key names
 * and values, and each field below matches one of those keys.
 */
package com.elvatra.yychat.entity;

/**
 * Live channel settings, one int per setting (the guild id a long, as it runs to 13 digits). In the
 * sample below, on/off settings are 0 or 1 and memberRestriction is 3, so not every field is a flag.
 */
public class LiveingSetEntity {


    /**
     * id : 8
     * guildId : 1574940637048
     * channelId : 0
     * subChannelOpen : 0
     * vestChangeNotice : 1
     * font : 0
     * memberRestriction : 3
     * textLength : 0
     * waitSend : 0.4
     * forbidRole : 0
     * forbidUrl : 0
     * forbidWheat : 0
     * forbidVoice : 0
     * forbidUpper : 0
     * isShowEnter : 0
     * shareInfo : true
     * followInfo : true
     */


    private int id;
    /**
     * Only a long can hold the sample value: 1574940637048 is far above Integer.MAX_VALUE,
     * 2147483647.
     */
    private long guildId;
    /**
     * Every int field defaults to 0 when unset, as most sample values are, so a freshly built
     * object looks the same as a record whose settings really are 0. channelId is also 0 in the
     * sample, and the code gives 0 no special meaning.
     */
    private int channelId;
    private int subChannelOpen;
    /**
     * vestChangeNotice is 1 in the sample, but like every setter here its setter stores any int.
     */
    private int vestChangeNotice;
    private int font;
    private int memberRestriction;
    private int textLength;
    private int waitSend;
    private int forbidRole;
    private int forbidUrl;
    private int forbidWheat;
    private int forbidVoice;
    private int forbidUpper;
    private int isShowEnter;
    private int shareInfo;
    private int followInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getGuildId() {
        return guildId;
    }

    /**
     * Takes a long, so a 13-digit id passes without a cast; narrowing it with (int) first would
     * drop its high bits.
     */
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
     * Returns the stored int autoboxed to an Integer behind an Object type, so callers must cast
     * before doing arithmetic, while setIsShowEnter still takes a plain int.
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
