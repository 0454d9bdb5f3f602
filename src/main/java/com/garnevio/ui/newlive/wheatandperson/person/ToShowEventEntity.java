package com.garnevio.ui.newlive.wheatandperson.person;

/**
 * A tap on a user in a people list: the user, and which list it came from.
 */
public class ToShowEventEntity {
    private String userId;
    private String from;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
