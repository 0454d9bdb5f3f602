package com.garnevio.entity;

public class SelectMessageEntity {

    private String id;
    private String messageContent;

    public String getId() {
        return id;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
