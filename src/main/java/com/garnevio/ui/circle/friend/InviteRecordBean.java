/*
 * Carries an invited friend's avatar, name, invitation date and medal level as strings, with
 * getters only and no constructor or setter to fill them.
 */
package com.garnevio.ui.circle.friend;

/**
 * A friend the user invited into the circle.
 */
public class InviteRecordBean {

    private String headImage;

    private String name;

    private String invitationDate;

    private String medalLevel;

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public String getInvitationDate() {
        return invitationDate;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

}
