/*
 * A mutable record of a status code, a room id, a sender id and a time, all with setters.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class VoiceContent implements Serializable {
    /**
     * A primitive, so an unset status reads 0 and cannot be told apart from a status of 0.
     */
    private int status;
    private String roomId;
    private String senderId;
    /**
     * Held as a String, not a number, so it must be parsed before any time arithmetic; it is null
     * until set.
     */
    private String time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
