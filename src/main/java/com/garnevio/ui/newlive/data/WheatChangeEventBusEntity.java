package com.garnevio.ui.newlive.data;

/**
 * Posted by the room when a mic-queue message arrives; the type names the change (e.g. "CHANGEMX").
 */
public class WheatChangeEventBusEntity {
    private String type;

    public WheatChangeEventBusEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
