package com.garnevio.entity;

public class SMSThrowable {

    private String description;

    public String getDescription() {
        return description;
    }
}
