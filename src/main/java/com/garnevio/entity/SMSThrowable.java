package com.garnevio.entity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class SMSThrowable {

    private String description;

    public String getDescription() {
        return description;
    }

    /**
     * The SMS SDK's error as parsed from its JSON message, or null when the message is missing or
     * not JSON.
     */
    public static SMSThrowable parse(String message) {
        try {
            return new Gson().fromJson(message, SMSThrowable.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
