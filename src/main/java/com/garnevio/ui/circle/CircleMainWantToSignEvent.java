package com.garnevio.ui.circle;

/**
 * The task page asks the circle home to open the sign-in.
 */
public class CircleMainWantToSignEvent {

    private String msg;

    public CircleMainWantToSignEvent(String msg) {
        this.msg = msg;
    }
}
