/*
 * Holds seven String values as one Serializable object so it can go through Java serialization as
 * a unit; each field except answer has a getter and a setter.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class AddSetEntity implements Serializable {
    /**
     * Every field is a String and starts as null until it is assigned, so ids and type values are
     * held as text.
     */
    private String userId;
    private String nickName;
    private String logoPath;
    private String problemName;
    private String loginAccount;
    private String type;
    /**
     * No method in this class assigns answer, so getAnswer returns null unless the value is filled
     * in some other way.
     */
    private String answer;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }
}
