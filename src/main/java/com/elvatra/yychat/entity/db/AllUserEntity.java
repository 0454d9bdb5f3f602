/*
 * A read-only user profile with a numeric id, name, image path, IM number and user id, sex, phone,
 * an int isRz, autograph, birthday, constellation, country, height and weight.
 */
package com.elvatra.yychat.entity.db;

import java.io.Serializable;

/**
 * Has no setters and no mapping annotations, so values arrive only through reflection-based
 * filling such as a JSON parser; unset fields read null or 0.
 */
public class AllUserEntity implements Serializable {
    private int id;
    private String name;
    private String imgPath;
    private String imNumber;
    private String imUserId;
    private String sex;
    private String phone;
    private int isRz;
    private String autograph;
    private String birthday;
    private String constellation;
    private String country;
    /**
     * height and weight are strings, not numbers, so arithmetic on them needs parsing and a check
     * for null first.
     */
    private String height;
    private String weight;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImNumber() {
        return imNumber;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsRz() {
        return isRz;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCountry() {
        return country;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }
}
