/*
 * Carries a chat user's profile as public fields with no accessors, so callers read and assign
 * them directly.
 */
package com.elvatra.yychat.entity;

public class ChatUserInfoEntity {

    public int id;
    public String loginAccount;
    public String name;
    public String imNumber;
    public String password;
    /**
     * Sex is a plain int here, not the SexEnum used by the user-info interface, and nothing in
     * this class checks which numbers are stored.
     */
    public int sex;
    public String nickname;
    public String age;
    public String logo;
    public String birthDate;
    public String remark;
    public String locationAddress;
    public String isShielding;
    public String isAnExcuse;
    public int onLineState;
    public String phone;
    public String searchValue;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remarks;
    public String groupNickName;
    public Object params;
    public String administratorsStatus;
    public String registrationTime;
}
