/*
 * Carries a user id and an int status so a friend change can be passed between components.
 */
package com.elvatra.yychat.entity;

/**
 * 修改删除好友 是否删除好友,1删除，0正常  传个属性修改用的
 */

public class FriendsEvent {
    private String imUserId;
    /**
     * Stays 0 until setStatus runs.
     */
    private int status;

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
