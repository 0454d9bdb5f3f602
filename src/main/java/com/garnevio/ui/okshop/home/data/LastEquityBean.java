package com.garnevio.ui.okshop.home.data;

/**
 * A user who recently opened a shop (the home ticker).
 */
public class LastEquityBean {

    private String avatarUrl;

    private String nickname;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

}
