/*
 * Holds the friend invitation settings that arrive inside CircleMainBean as friendsConfig. All
 * eleven values are ints, so any value that is never set reads as 0. The getters only return what
 * was stored; no limit or rate is checked or computed here.
 */
package com.garnevio.ui.newcircle.main;

public class FriendsConfigBean {

    private int totalKfractionUp;
    private int directInvitationKfraction;
    private int id;
    private int directInvitationTaskUp;
    /**
     * Stored as a whole int, so a fractional rate cannot be held.
     */
    private int directInvitationRate;
    private int spreadUp;
    private int directInvitationUp;
    private int spreadKfraction;
    private int spreadTaskUp;
    /**
     * Also a whole int, like directInvitationRate.
     */
    private int spreadRate;
    /**
     * A plain int rather than a boolean; nothing in this class limits it to 0 or 1.
     */
    private int isEnable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //邀请上限
    public int getDirectInvitationUp() {
        return directInvitationUp;
    }

    public void setDirectInvitationUp(int directInvitationUp) {
        this.directInvitationUp = directInvitationUp;
    }

    //好友注册奖励K分数量
    public int getDirectInvitationKfraction() {
        return directInvitationKfraction;
    }

    public void setDirectInvitationKfraction(int directInvitationKfraction) {
        this.directInvitationKfraction = directInvitationKfraction;
    }

    //完成任务数
    public int getDirectInvitationTaskUp() {
        return directInvitationTaskUp;
    }

    public void setDirectInvitationTaskUp(int directInvitationTaskUp) {
        this.directInvitationTaskUp = directInvitationTaskUp;
    }

    //激活奖励倍率
    public int getDirectInvitationRate() {
        return directInvitationRate;
    }

    public void setDirectInvitationRate(int directInvitationRate) {
        this.directInvitationRate = directInvitationRate;
    }

    //今日邀请上限
    public int getSpreadUp() {
        return spreadUp;
    }

    public void setSpreadUp(int spreadUp) {
        this.spreadUp = spreadUp;
    }

    //低于任务数拉新人下限奖励K分数量
    public int getSpreadKfraction() {
        return spreadKfraction;
    }

    public void setSpreadKfraction(int spreadKfraction) {
        this.spreadKfraction = spreadKfraction;
    }

    //拉新人任务下限
    public int getSpreadTaskUp() {
        return spreadTaskUp;
    }

    public void setSpreadTaskUp(int spreadTaskUp) {
        this.spreadTaskUp = spreadTaskUp;
    }

    //任务进度完成率
    public int getSpreadRate() {
        return spreadRate;
    }

    public void setSpreadRate(int spreadRate) {
        this.spreadRate = spreadRate;
    }

    //分币解锁领奖上限
    public int getTotalKfractionUp() {
        return totalKfractionUp;
    }

    public void setTotalKfractionUp(int totalKfractionUp) {
        this.totalKfractionUp = totalKfractionUp;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }
}
