/*
 * Carries one sendId string, fixed at construction and read through getSendId.
 */
package com.garnevio.entity.event;

public class ChannelUser {

    private String sendId;

    public ChannelUser(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return sendId;
    }
}
