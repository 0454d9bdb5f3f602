package com.garnevio.ui.newlive.wheatandperson.wheat;

/**
 * A tap on a user's head in the mic list.
 */
public class ToShowUserEventEntity {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
