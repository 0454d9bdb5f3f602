/*
 * One entry with a voice clip, its name, position, image, status and read and online states, plus
 * playback state that callers change. play, pause and playTime have setters and start as false,
 * false and 0. Of the other fields only isRead can change, through setIsRead.
 */
package com.garnevio.entity;

public class DatingHistoryEntity {
    private int id;

    /**
     * Set independently of pause; neither setter touches the other flag, so callers keep the two
     * consistent.
     */
    private boolean play;
    private boolean pause;
    /**
     * Written only by callers through setPlayTime, while recordTime is read-only. No unit is
     * stated for either.
     */
    private int playTime;
    private String voicePath;
    private int recordTime;
    private String createTime;
    private int status;
    private String name;
    private String position;
    private int isOnline;
    private int isRead;
    private String imgPath;
    private String virtualLoverId;

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVirtualLoverId() {
        return virtualLoverId;
    }

    public int getId() {
        return id;
    }
}
