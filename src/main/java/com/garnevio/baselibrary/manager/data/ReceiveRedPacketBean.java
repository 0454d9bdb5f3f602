/*
 * Read-only answer to receiving a red packet: sender image path and nickname, remark, result code,
 * money, expiry time, user id and packet id. Every field is a String with only a getter.
 */
package com.garnevio.baselibrary.manager.data;

public class ReceiveRedPacketBean {
    private String imagePath;

    private String nickname;

    private String remark;

    private String resultCode;

    private String money;

    private String expireTime;

    private String userId;

    private String redPacketId;

    public String getImagePath() {
        return imagePath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMoney() {
        return money;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

}
