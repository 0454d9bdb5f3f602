/*
 * Holds a declaration text, imgPath, imgPortrait, voicePath, videoPath and an int
 * isFriendsMessage, each behind a getter and setter with no logic. Each String reads null until
 * set.
 */
package com.garnevio.entity;

public class ShowMessageEntity {
    private String declaration;
    private String imgPath;
    private String imgPortrait;
    /**
     * An int used as a flag rather than a boolean. It reads 0 when never set, and nothing limits
     * it to 0 and 1.
     */
    private int isFriendsMessage;

    public int getIsFriendsMessage() {
        return isFriendsMessage;
    }

    public void setIsFriendsMessage(int isFriendsMessage) {
        this.isFriendsMessage = isFriendsMessage;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPortrait() {
        return imgPortrait;
    }

    public void setImgPortrait(String imgPortrait) {
        this.imgPortrait = imgPortrait;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    /**
     * Declared after its accessors, which still reach it, because a field's position in the class
     * body does not limit where methods can use it.
     */
    private String voicePath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    private String videoPath;
}
