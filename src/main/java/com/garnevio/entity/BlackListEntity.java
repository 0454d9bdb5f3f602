package com.garnevio.entity;

public class BlackListEntity {

    private String logo;
    private String nickname;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }
}
