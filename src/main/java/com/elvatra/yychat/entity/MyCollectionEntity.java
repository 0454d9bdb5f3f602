/*
 * Mutable record of a content string, an imgs string, an int type and a long addTime, each with a
 * plain getter and setter.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MyCollectionEntity implements Serializable {
    private String content;
    /**
     * imgs is a single String, not a list.
     */
    private String imgs;
    private int type;
    /**
     * addTime has no unit fixed here and defaults to 0.
     */
    private long addTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
