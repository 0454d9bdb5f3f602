package com.garnevio.login.ui.main.data;

public class UpdateUserInfo {
    private String name;

    private String imgPath;

    private String imNumber;

    private String id;

    private String isRz;

    private String phone;

    private String onLineState;

    private String sex;

    private String autograph;

    private String country;

    private String vipLevel;

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImNumber() {
        return imNumber;
    }

    public String getId() {
        return id;
    }

    public String getIsRz() {
        return isRz;
    }

    public String getPhone() {
        return phone;
    }

    public String getOnLineState() {
        return onLineState;
    }

    public String getSex() {
        return sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getCountry() {
        return country;
    }

    public String getVipLevel() {
        return vipLevel;
    }

}
