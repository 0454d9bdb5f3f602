package com.velvotra.buycar.data;

public class ClearInvalidEvent {
    private String message;
    public ClearInvalidEvent(String message) {
        this.message = message;
    }

}
