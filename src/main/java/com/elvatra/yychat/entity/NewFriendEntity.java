/*
 * Read-only friend request entry: string ids for the entry, user and applicant, a nickname and
 * logo, int codes for sex, status and applyType, a validationMessage, and num and position. Only
 * code has a setter, so that one value can change after the record is filled. num and position can
 * be read but are never changed here.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class NewFriendEntity implements Serializable {
    private String id;
    private String userId;
    private String applicantId;
    private String userNickname;
    private String logo;
    private int sex;
    private int status;
    private int applyType;
    private String validationMessage;
    /**
     * code is 0 until setCode stores a value.
     */
    private int code;
    private int num;
    private int position;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getLogo() {
        return logo;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getApplyType() {
        return applyType;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    public int getPosition() {
        return position;
    }
}
