/*
 * Mutable pair of an id and a userName with plain accessors. Both start null, and the setters
 * accept any value.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgRetractEntity implements Serializable {
    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
