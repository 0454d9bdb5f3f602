package com.garnevio.login.ui.main.mine.event;

public class OnLineEvent {
    private int onLineState;

    public OnLineEvent(int arg0) {
    }

    public int getOnLineState() {
        return onLineState;
    }

}
