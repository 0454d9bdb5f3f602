/*
 * Holds a user profile: name, imgPath, imNumber, id, phone, sex, autograph and country strings,
 * plus int isRz, onLineState and vipLevel codes. There are only getters, so values come from
 * outside, such as reflection-based JSON parsing. An absent int reads as 0, and sex is kept as a
 * String here.
 */
package com.garnevio.login.ui.main.data;

public class UpdateUserInfo {
    private String name;

    private String imgPath;

    private String imNumber;

    private String id;

    private int isRz;

    private String phone;

    private int onLineState;

    private String sex;

    private String autograph;

    private String country;

    private int vipLevel;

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

    public int getIsRz() {
        return isRz;
    }

    public String getPhone() {
        return phone;
    }

    public int getOnLineState() {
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

    public int getVipLevel() {
        return vipLevel;
    }

}
