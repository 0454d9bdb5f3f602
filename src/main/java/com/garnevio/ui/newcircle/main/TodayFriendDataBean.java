/*
 * Data holder for friend counts and summaries. Two counts are plain ints, and the four string
 * getters replace a value with "0" whenever StringUtils.isEmpty reports it empty. The default is
 * written into the field on read rather than on set, so a later setter call can store an empty
 * value again until the next read.
 */
package com.garnevio.ui.newcircle.main;

import com.aliyun.common.utils.StringUtils;

public class TodayFriendDataBean {

    private int invitationFriendNum;
    private int spreadFriendNum;
    /**
     * The amounts are kept as strings, so callers get text such as "0" rather than a number and
     * must parse it themselves before doing arithmetic.
     */
    private String invitationFriendTaskKfraction;
    private String speedFriendTaskKfraction;
    private String friendSummary;
    private String taskSummary;

    public String getSpeedFriendTaskKfraction() {
        // The getter changes the field: once it has substituted "0", later reads return that
        // stored value, and the check does nothing until the field becomes empty again.
        if (StringUtils.isEmpty(speedFriendTaskKfraction)){
            speedFriendTaskKfraction="0";
        }
        return speedFriendTaskKfraction;
    }

    public void setSpeedFriendTaskKfraction(String speedFriendTaskKfraction) {
        this.speedFriendTaskKfraction = speedFriendTaskKfraction;
    }

    public int getInvitationFriendNum() {
        return invitationFriendNum;
    }

    public void setInvitationFriendNum(int invitationFriendNum) {
        this.invitationFriendNum = invitationFriendNum;
    }

    public int getSpreadFriendNum() {
        return spreadFriendNum;
    }

    public void setSpreadFriendNum(int spreadFriendNum) {
        this.spreadFriendNum = spreadFriendNum;
    }

    public String getInvitationFriendTaskKfraction() {
        if (StringUtils.isEmpty(invitationFriendTaskKfraction)){
            invitationFriendTaskKfraction="0";
        }
        return invitationFriendTaskKfraction;
    }

    public void setInvitationFriendTaskKfraction(String invitationFriendTaskKfraction) {
        this.invitationFriendTaskKfraction = invitationFriendTaskKfraction;
    }

    public String getFriendSummary() {
        if (StringUtils.isEmpty(friendSummary)){
            friendSummary="0";
        }
        return friendSummary;
    }

    public void setFriendSummary(String friendSummary) {
        this.friendSummary = friendSummary;
    }

    public String getTaskSummary() {
        if (StringUtils.isEmpty(taskSummary)){
            taskSummary="0";
        }
        return taskSummary;
    }

    public void setTaskSummary(String taskSummary) {
        this.taskSummary = taskSummary;
    }
}
