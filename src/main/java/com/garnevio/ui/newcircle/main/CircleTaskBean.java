/*
 * Describes one entry of the circle task list or bubble list, both of which CircleMainPresenter
 * loads as List<CircleTaskBean> and passes to the view. getTask sends the entry's taskType to
 * claim it and hands the same object back. Every server value, including counts and times, is kept
 * as a String, so readers must parse them and handle missing values themselves. Only describes and
 * isOpen get a default from their getters.
 */
package com.garnevio.ui.newcircle.main;

import com.aliyun.common.utils.StringUtils;

public class CircleTaskBean {
    private String describes;

    /**
     * The only int field, so it holds 0 until setImageResource is called.
     */
    private int imageResource;

    private String taskType;
    private String title;
    private String dayFinishToplimit;
    private String finishNums;
    private String finishHours;
    private String intervalDuration;
    private String isOpen;
    private String collingTime;
    private String receiveKFraction;
    private String taskStatus;
    private String kfinishReward;
    private String kdayToplimit;

    public String getDescribes() {
        // Stores "" in the field when it is empty, so later reads return "" as well.
        if (StringUtils.isEmpty(describes)) {
            describes = "";
        }
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    /**
     * This is the value that CircleMainPresenter.getTask sends to ApiCircle.getTask.
     */
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDayFinishToplimit() {
        return dayFinishToplimit;
    }

    public void setDayFinishToplimit(String dayFinishToplimit) {
        this.dayFinishToplimit = dayFinishToplimit;
    }

    public String getFinishNums() {
        return finishNums;
    }

    public void setFinishNums(String finishNums) {
        this.finishNums = finishNums;
    }

    public String getFinishHours() {
        return finishHours;
    }

    public void setFinishHours(String finishHours) {
        this.finishHours = finishHours;
    }

    public String getIntervalDuration() {
        return intervalDuration;
    }

    public void setIntervalDuration(String intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    public String getIsOpen() {
        // An empty value is replaced by "0" and kept in the field. Other status fields such as
        // taskStatus get no such default and can be null.
        if (StringUtils.isEmpty(isOpen)) {
            isOpen = "0";
        }
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getCollingTime() {
        return collingTime;
    }

    public void setCollingTime(String collingTime) {
        this.collingTime = collingTime;
    }

    public String getReceiveKFraction() {
        return receiveKFraction;
    }

    public void setReceiveKFraction(String receiveKFraction) {
        this.receiveKFraction = receiveKFraction;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getKfinishReward() {
        return kfinishReward;
    }

    public void setKfinishReward(String kfinishReward) {
        this.kfinishReward = kfinishReward;
    }

    public String getKdayToplimit() {
        return kdayToplimit;
    }

    public void setKdayToplimit(String kdayToplimit) {
        this.kdayToplimit = kdayToplimit;
    }
}
