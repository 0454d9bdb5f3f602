/*
 * Holds read-only details of one live room: a followStatus value, fans and total counts, liveTime,
 * anchorUserId, name, roomId and imgPath. No code in the class assigns these fields, so each stays
 * null or 0 unless filled from outside, such as by reflection.
 */
package com.garnevio.entity.channel;

import com.garnevio.enumerate.FollowStatusEnum;

public class LiveDetailsEntiy {

    private FollowStatusEnum followStatus;
    private int fans;
    private String liveTime;
    private int total;
    private String anchorUserId;
    private String name;
    private String roomId;
    private String imgPath;

    public FollowStatusEnum getFollowStatus() {
        return followStatus;
    }

    public int getFans() {
        return fans;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public int getTotal() {
        return total;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getName() {
        return name;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getImgPath() {
        return imgPath;
    }
}
