/*
 * Holds one list item's voice clip path and length plus profile fields, with mutable playback
 * state kept beside the read-only data. The play and pause flags and playTime have setters, so the
 * item can track its own playback while the rest stays as loaded.
 */
package com.garnevio.entity;

public class FollowLoverListEntity {

    /**
     * Both flags start false and are set independently; nothing in this class keeps them from
     * being true at the same time.
     */
    private boolean play;
    private boolean pause;
    private int playTime;
    private String voicePath;
    private int voiceTime;
    private String nickName;
    private String position;
    private int isOnline;
    private String imagePath;
    private int loverId;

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

    public int getVoiceTime() {
        return voiceTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPosition() {
        return position;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLoverId() {
        return loverId;
    }
}
