/*
 * Read-only holder of an imUserId and a msg string; nothing in this class assigns either field.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class GroupBroadcastList implements Serializable {
    private String imUserId;
    private String msg;

    public String getImUserId() {
        return imUserId;
    }

    public String getMsg() {
        return msg;
    }
}
