/*
 * Holds the room view of one virtual lover: its id, head image path, name, declaration, the three
 * mode ints for words, voice and video, and a status int. Each accessor copies its value as given,
 * with no range checks, so any int passes through, negatives included. Unset fields read as 0 or
 * null.
 */
package com.garnevio.entity;

public class VirtualloverRoomEntity {

    private int virtualLoverId;
    private String headPath;
    private String name;
    private String declaration;
    private int modeWords;
    private int modeVoice;
    private int modeVideo;
    /**
     * status is a bare int that this class neither defines nor checks, so an unset status and an
     * explicit 0 look the same.
     */
    private int status;

    public int getVirtualLoverId() {
        return virtualLoverId;
    }

    public void setVirtualLoverId(int virtualLoverId) {
        this.virtualLoverId = virtualLoverId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public int getModeWords() {
        return modeWords;
    }

    public void setModeWords(int modeWords) {
        this.modeWords = modeWords;
    }

    public int getModeVoice() {
        return modeVoice;
    }

    public void setModeVoice(int modeVoice) {
        this.modeVoice = modeVoice;
    }

    public int getModeVideo() {
        return modeVideo;
    }

    public void setModeVideo(int modeVideo) {
        this.modeVideo = modeVideo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
