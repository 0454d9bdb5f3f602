/*
 * Carries one int onLineState, fixed at construction and read through its getter.
 */
package com.garnevio.login.ui.main.mine.event;

public class OnLineEvent {
    private int onLineState;

    public OnLineEvent(int onLineState) {
        this.onLineState = onLineState;
    }

    public int getOnLineState() {
        return onLineState;
    }

}
