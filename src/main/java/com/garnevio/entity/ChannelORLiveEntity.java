/*
 * Read-only flags and ids: the booleans live and isCourse, plus anchor, attend and room ids. The
 * getter for isCourse is getIsCourse, and both booleans read false when unset.
 */
package com.garnevio.entity;

public class ChannelORLiveEntity {

    private boolean live;
    private String anchorId;
    private boolean isCourse;
    private String attendId;
    private String roomId;

    public boolean isLive() {
        return live;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public boolean getIsCourse() {
        return isCourse;
    }

    public String getAttendId() {
        return attendId;
    }

    public String getRoomId() {
        return roomId;
    }
}
