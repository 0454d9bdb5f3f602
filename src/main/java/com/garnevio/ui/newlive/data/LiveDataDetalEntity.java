/*
 * Details of one live room with getters only: the room and anchor ids, title, picture, fans,
 * reception, live time and follow status.
 */
package com.garnevio.ui.newlive.data;

public class LiveDataDetalEntity {

    private String imgPath;
    private String roomId;
    private String name;
    private String id;
    private String anchorUserId;
    private String fans;
    private String title;
    private String reception;
    private String liveTime;
    /**
     * The follow status is text, not a boolean, so it has to be compared by value.
     */
    private String followStatus;

    public String getImgPath() {
        return imgPath;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getFans() {
        return fans;
    }

    public String getTitle() {
        return title;
    }

    public String getReception() {
        return reception;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getFollowStatus() {
        return followStatus;
    }
}
