/*
 * Mutable holder for an audio item with a filePath, a url and an int duration, each with an
 * unchecked getter and setter.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgAudioEntity implements Serializable {
    private String filePath;
    /**
     * filePath and url are separate fields, so either may be set without the other.
     */
    private String url;
    /**
     * duration has no unit fixed by this class, and setDuration accepts any int, negatives
     * included.
     */
    private int duration;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
