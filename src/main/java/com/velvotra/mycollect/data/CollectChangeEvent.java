package com.velvotra.mycollect.data;

public class CollectChangeEvent {
    private String message;
    public CollectChangeEvent(String message) {
        this.message = message;
    }

}
