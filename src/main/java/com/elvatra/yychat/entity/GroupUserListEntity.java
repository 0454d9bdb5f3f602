/*
 * Serializable record for one member of a group's user list. Most fields are strings;
 * administratorsStatus, onLineState and sysTemp are ints. Unlike GroupInfoEntity.UserListBean,
 * most fields here have setters, so instances can be built or edited in code. sysTemp, isAnExcuse
 * and isShielding are the exceptions and can only be read.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class GroupUserListEntity implements Serializable {
    private int sysTemp;
    private String id;
    private String userId;
    private String nickname;
    private String groupNickName;
    private int administratorsStatus;
    /**
     * onLineState is an int here but a String in GroupInfoEntity.UserListBean, so copying between
     * the two needs conversion.
     */
    private int onLineState;
    private String imNumber;
    private String logo;
    private String type;
    /**
     * isAnExcuse and isShielding are strings here, while GroupInfoEntity uses an int and a
     * List<String> for fields of the same names.
     */
    private String isAnExcuse;
    private String isShielding;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public int getAdministratorsStatus() {
        return administratorsStatus;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsAnExcuse() {
        return isAnExcuse;
    }

    public String getIsShielding() {
        return isShielding;
    }

    public void setAdministratorsStatus(int administratorsStatus) {
        this.administratorsStatus = administratorsStatus;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    /**
     * sysTemp has no setter, so a new instance reports 0 until it is filled from outside.
     */
    public int getSysTemp() {
        return sysTemp;
    }
}
