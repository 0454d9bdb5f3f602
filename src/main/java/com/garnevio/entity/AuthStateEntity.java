/*
 * Carries a verification status as an AuthStateEnum, two int statuses and a remark string, all
 * read and written through plain accessors.
 */
package com.garnevio.entity;

import com.garnevio.enumerate.AuthStateEnum;

public class AuthStateEntity {

    /**
     * Only status is limited to the enum's values, and it reads null until assigned. anchorStatus
     * and userType are raw ints that accept any number.
     */
    private AuthStateEnum status;
    private int anchorStatus;//主播认证
    private int userType;//普通用户认证
    private String remark;//备注信息

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setStatus(AuthStateEnum status) {
        this.status = status;
    }

    public AuthStateEnum getStatus() {
        return status;
    }
}
