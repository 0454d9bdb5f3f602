/*
 * Read-only task record: an int id, image, number, taskName, reward, content and orderEndTime.
 * reward and orderEndTime are plain strings, so any amount or time comparison needs parsing by the
 * caller and reads null when unset.
 */
package com.garnevio.entity;

public class ChanlTaskEntity {
    private int id;

    private String img;
    private String number;
    private String taskName;
    private String reward;
    private String content;
    private String orderEndTime;

    public String getImg() {
        return img;
    }

    public String getNumber() {
        return number;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getReward() {
        return reward;
    }

    public String getContent() {
        return content;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public int getId() {
        return id;
    }
}
