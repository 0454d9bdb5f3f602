package com.garnevio.ui.newcircle.main;

/**
 * Whether the short-video task is on.
 */
public class VideoTaskConfigureBean {

    private int isEnable;

    public int getIsEnable() {
        return isEnable;
    }
}
