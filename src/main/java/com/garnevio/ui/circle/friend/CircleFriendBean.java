/*
 * Holds the friend summary that CircleFriendActivity displays. Every field is a string shown
 * mostly as is. The three score fields get a 分 suffix and friendsNum is prefixed with a label. An
 * empty or null invitationNum hides the invitation row, and invitationHead is then unused.
 */
package com.garnevio.ui.circle.friend;

public class CircleFriendBean {
    private String friendsNum,directKfraction,spreadKfraction,totalKfraction,invitationHead,invitationNum;

    public String getFriendsNum() {
        return friendsNum;
    }

    public void setFriendsNum(String friendsNum) {
        this.friendsNum = friendsNum;
    }

    public String getDirectKfraction() {
        return directKfraction;
    }

    public void setDirectKfraction(String directKfraction) {
        this.directKfraction = directKfraction;
    }

    public String getSpreadKfraction() {
        return spreadKfraction;
    }

    public void setSpreadKfraction(String spreadKfraction) {
        this.spreadKfraction = spreadKfraction;
    }

    public String getTotalKfraction() {
        return totalKfraction;
    }

    public void setTotalKfraction(String totalKfraction) {
        this.totalKfraction = totalKfraction;
    }

    public String getInvitationHead() {
        return invitationHead;
    }

    public void setInvitationHead(String invitationHead) {
        this.invitationHead = invitationHead;
    }

    public String getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(String invitationNum) {
        this.invitationNum = invitationNum;
    }
}
