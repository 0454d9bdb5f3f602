/*
 * A mutable, serializable record of one user in a friend search result: ids, nickname, logo, sex,
 * age, location and login account, each with a getter and a setter.
 */
package com.elvatra.yychat.entity;

import com.elvatra.mvpframework.enumerate.SexEnum;
import java.io.Serializable;

/**
 * Implements Serializable, so each field value must also be serializable when an instance is
 * written; the String and int fields are, and sex depends on SexEnum.
 */
public class SearchFriendEntity implements Serializable {
    private String id;
    private String imNumber;
    private String nickname;
    private String logo;
    private SexEnum sex;
    /**
     * A primitive, so an unset age reads as 0, not null, and cannot be told apart from a real age
     * of 0.
     */
    private int age;
    private String locationAddress;
    private String loginAccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public SexEnum getSex() {
        return sex;
    }

    public void setSex(SexEnum sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
}
