/*
 * Mutable pair of a text string and a userId. Both are set and read through plain accessors with
 * no checks.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgATEntity implements Serializable {
    private String text;
    private String userId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
