/*
 * An IUserInfo implementation made of plain getters and setters. The tests pass it to
 * X.user().setUserInfoClass so that the session store has a concrete type to save and restore. The
 * two-argument constructor sets only uid and token; the other fields stay null, and isRz stays 0.
 */
package com.elvatra.mvpframework;

import com.elvatra.mvpframework.model.IUserInfo;

/** A user as the session store keeps it (the app's own one lives in the app). */
public class TestUser implements IUserInfo {
    private String uid;
    private String userName;
    private String pfUserId;
    private String token;
    private String imNumber;
    private int isRz;

    public TestUser() {
    }

    public TestUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() { return uid; }
    public String getUserName() { return userName; }
    public String getPfUserId() { return pfUserId; }
    public String getToken() { return token; }
    public String getImNumber() { return imNumber; }
    public int getIsRz() { return isRz; }
    public void setUid(String uid) { this.uid = uid; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setPfUserId(String pfUserId) { this.pfUserId = pfUserId; }
    public void setToken(String token) { this.token = token; }
    public void setImNumber(String imNumber) { this.imNumber = imNumber; }
    public void setIsRz(int isRz) { this.isRz = isRz; }
}
