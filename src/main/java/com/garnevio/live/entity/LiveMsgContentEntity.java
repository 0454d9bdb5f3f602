/*
 * A plain data record for one live-room message. Its public fields cover sender and receiver
 * identity, level values, noble and seal images, redType, ticket data, size and timing, with the
 * sender's details in userInfo and the targets in targetUserInfo. Since the fields are public,
 * code can read or write them directly, and the getters and setters are aliases for only some of
 * them. toString serializes the whole object with fastjson, so the text form of a message is its
 * JSON.
 */
package com.garnevio.live.entity;

import java.util.List;

/**
 * One message of a live room as shown in its message list (chat, gift, red packet, notice, join and
 * leave); the sender's info is in userInfo and the target users' in targetUserInfo.
 */
public class LiveMsgContentEntity {

    public String GBTime;
    public String anchorId;
    public String attendId;
    public String autograph;
    public String avatar;
    public String channelId;
    public String content;
    public String deviceId;
    public String firstName;
    public String guildId;
    public String imNumber;
    public String imUserId;
    public String lChannelId;
    public String lGuildId;
    public String levels;
    public String msgId;
    public String name;
    public String nickName;
    public String nobleLogo;
    public String note;
    public String number;
    public String receiveId;
    public String receiveName;
    public String roomId;
    public String sealImage;
    public String sendName;
    public String sendNameId;
    public String source;
    public String targetId;
    public String text;
    public String ticketId;
    public String ticketName;
    public String time_test;
    public String url;
    public int anchorLevel;
    public int fansLevel;
    public int nobleLevel;
    public int userLevel;
    public int sex;
    public int type;
    public int redType;
    public int state;
    public int id;
    /**
     * level and levels are Strings that sit beside the int anchorLevel, fansLevel, nobleLevel and
     * userLevel fields. Each is its own field and its own JSON key.
     */
    public String level;
    public String mode;
    public int width;
    public int height;
    /**
     * time is a long, separate from the String GBTime and time_test fields.
     */
    public long time;
    public boolean isLive;
    // online count, and a broadcast's start, end and repeat interval (seconds)
    public String num;
    public String createTime;
    public String endTime;
    public String appInterval;
    /**
     * Either can be null when absent, and fastjson's toJSONString leaves null fields out by
     * default.
     */
    public LiveMsgContentUserInfoEntity userInfo;
    public List<LiveMsgContentUserInfoEntity> targetUserInfo;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGBTime() {
        return GBTime;
    }

    public void setGBTime(String GBTime) {
        this.GBTime = GBTime;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getImNumber() {
        return imNumber;
    }

    public String getLChannelId() {
        return lChannelId;
    }

    public String getSealImage() {
        return sealImage;
    }

    public void setSealImage(String sealImage) {
        this.sealImage = sealImage;
    }

    public String getSendNameId() {
        return sendNameId;
    }

    public void setSendNameId(String sendNameId) {
        this.sendNameId = sendNameId;
    }

    public String getSource() {
        return source;
    }

    public LiveMsgContentUserInfoEntity getUserInfo() {
        return userInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Since toString returns JSON, logging or concatenating a message yields its full JSON, nested
     * userInfo included.
     */
    @Override
    public String toString() {
        // the rooms send this text as a message's content, which the receivers read back as JSON
        return com.alibaba.fastjson.JSON.toJSONString(this);
    }

    public String getNum() {
        return num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAppInterval() {
        return appInterval;
    }
}
