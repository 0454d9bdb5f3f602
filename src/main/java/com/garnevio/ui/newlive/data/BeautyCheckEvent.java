package com.garnevio.ui.newlive.data;

/**
 * Asks the room to show its beauty panel.
 */
public class BeautyCheckEvent {
    private String msg;

    public BeautyCheckEvent(String msg) {
        this.msg = msg;
    }
}
