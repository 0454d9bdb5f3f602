/*
 * A read-only pair of a message id and its text, with no setters, so unset fields stay null.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class SelectMessageEntity implements Serializable {
    private String id;
    private String messageContent;

    public String getId() {
        return id;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
