package com.garnevio.ui.newlive.wheatandperson.wheat.data;

/**
 * The mic countdown: seconds left, and "lock" while the time is locked.
 */
public class EventWheatMxTimeEntity {
    private int time;
    private String type;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
