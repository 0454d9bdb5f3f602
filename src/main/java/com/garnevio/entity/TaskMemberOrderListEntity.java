/*
 * Read-only task name, content, end time, image path, fname, user name and two amounts, reward and
 * preward, all strings. With no setters or constructor, values come only from reflection. Built
 * with new, every getter returns null.
 */
package com.garnevio.entity;

public class TaskMemberOrderListEntity {

    private String imgPath;
    private String fname;
    private String endTime;
    private String taskName;
    private String content;
    private String userName;
    private String reward;
    private String preward;

    public String getImgPath() {
        return imgPath;
    }

    public String getFname() {
        return fname;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getReward() {
        return reward;
    }

    public String getPreward() {
        return preward;
    }
}
