/*
 * Plain message record whose public fields are read and written directly; only type, content,
 * senderId and receiveId also have getters. toString lists every field except sealImage and quotes
 * the string fields, for logging.
 */
package com.elvatra.yychat.service;

import com.elvatra.mvpframework.model.BaseEntity;

public class LiveMessageEntity extends BaseEntity {

    /**
     * topic
     */
    public String topic;

    /**
     * 消息ID
     */
    public String msgId;

    /**
     * 状态
     */
    public int status;

    /**
     * 类型
     */
    public int type;

    /**
     * 具体类型
     */
    public int value;

    /**
     * 具体值
     */
    public String content;

    /**
     * 发送者ID
     */
    public String senderId;

    /**
     * 发送者姓名
     */
    public String senderName;

    /**
     * 发送者头像
     */
    public String senderAvatar;


    public String myChannelId;

    /**
     * 接收者ID
     */
    public String receiveId;

    /**
     * 发送源
     */
    public int sourceType;

    /**
     * 设备ID
     */
    public String deviceId;

    public String levels;

    /**
     * 用户信息
     */
    public String userInfo;

    /**
     * 频道ID
     */
    public String channelId;

    /**
     * 社区ID
     */
    public String guildId;

    public String source;

    public String sealImage;

    @Override
    public String toString() {
        // Built by plain concatenation, so a null string field prints as 'null' inside quotes, for
        // example senderName='null'.
        return "LiveMessageEntity{" +
                "topic='" + topic + '\'' +
                ", msgId='" + msgId + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", value=" + value +
                ", content='" + content + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderAvatar='" + senderAvatar + '\'' +
                ", myChannelId='" + myChannelId + '\'' +
                ", receiveId='" + receiveId + '\'' +
                ", sourceType=" + sourceType +
                ", deviceId='" + deviceId + '\'' +
                ", levels='" + levels + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", channelId='" + channelId + '\'' +
                ", guildId='" + guildId + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    /**
     * These getters mirror public fields, so callers may use either the getter or the field.
     */
    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiveId() {
        return receiveId;
    }
}
