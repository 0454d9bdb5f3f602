package com.garnevio.entity;

public class UserReleaseMemberEntity {

    private String imNumber;
    private String userName;
    private String name;
    private String phone;
    private String idcard;

    public String getImNumber() {
        return imNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }
}
