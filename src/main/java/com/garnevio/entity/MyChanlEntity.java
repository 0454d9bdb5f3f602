package com.garnevio.entity;

public class MyChanlEntity {

    private String imghead;
    private String number;
    private int roleType;
    private int liangNumber;
    private String name;
    private int integral;

    public String getImghead() {
        return imghead;
    }

    public String getNumber() {
        return number;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getLiangNumber() {
        return liangNumber;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }
}
