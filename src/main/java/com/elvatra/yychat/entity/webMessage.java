/*
 * A mutable message record holding content, sender and receiver ids, avatar, time, topic, message
 * id, token, source, an int type, and friends and groups strings.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

/**
 * The message record in this set whose time is a String; TemporaryMassgeEntity and
 * VirtualLoverMsgEntity use a long, so converting between them needs parsing.
 */
public class webMessage implements Serializable {
    private String content;
    private String senderName;
    private String senderId;
    private String receiveId;
    private String senderAvatar;
    private String time;
    private String topic;
    private String msgId;
    /**
     * Carries a token string; no other message record here has one.
     */
    private String token;
    /**
     * source is a String here, while the other message records carry an int sourceType.
     */
    private String source;
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    /**
     * friends and groups are single Strings, not lists; splitting them into several ids is left to
     * callers.
     */
    private String friends;
    private String groups;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }
}
