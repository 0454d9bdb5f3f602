/*
 * Mutable record of a video call: an int type and two long timestamps, startTime and endTime.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgCallVideoEntity implements Serializable {
    private int type;
    /**
     * startTime and endTime are set independently. Nothing checks that endTime is not before
     * startTime, so endTime - startTime can come out negative.
     */
    private long startTime;
    private long endTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
