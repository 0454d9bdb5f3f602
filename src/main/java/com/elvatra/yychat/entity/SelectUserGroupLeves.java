/*
 * A read-only pair of an int type and a content string, with no setters; unset fields read 0 and
 * null.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class SelectUserGroupLeves implements Serializable {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
