/*
 * A mutable chat message record holding its id, time, type and content, sender and receiver
 * details, topic, channel and a read flag, all with getters and setters.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

/**
 * Defines no equals or hashCode, so two instances with the same msgId are different keys in a
 * HashSet or HashMap; compare getMsgId() to find the same message twice.
 */
public class TemporaryMassgeEntity implements Serializable {
    private String msgId;
    /**
     * A primitive long, so an unset time reads 0 rather than null, and an ascending sort by time
     * puts such messages first.
     */
    private long time;
    /**
     * type and sourceType are separate ints; an unset one reads 0, which callers cannot tell from
     * an explicit 0.
     */
    private int type;
    private String content;
    private String senderName;
    private int sourceType;
    private String topic;
    /**
     * The sender is carried three ways (senderId, senderImNumber, senderName), each set on its
     * own; setting one fills none of the others.
     */
    private String senderId;
    private String receiveId;
    private String senderAvatar;
    private String receiveAvatar;
    private String toUserName;
    private String channelId;
    private String senderImNumber;
    /**
     * Starts false, so a freshly built message counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getReceiveAvatar() {
        return receiveAvatar;
    }

    public void setReceiveAvatar(String receiveAvatar) {
        this.receiveAvatar = receiveAvatar;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSenderImNumber() {
        return senderImNumber;
    }

    public void setSenderImNumber(String senderImNumber) {
        this.senderImNumber = senderImNumber;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
