package com.elvatra.yychat.entity;

import java.io.Serializable;

public class SelectMessageEntity implements Serializable {
    private String messageContent;

    public String getMessageContent() {
        return messageContent;
    }
}
