/*
 * Holds content text, an integer type, a task id and a receiver id and name, all freely settable
 * with no checks. It extends BaseEntity from the mvpframework package, so whatever state or
 * behaviour that base defines comes along. Only these five fields are added here, and type reads 0
 * until set.
 */
package com.garnevio.entity;

import com.elvatra.mvpframework.model.BaseEntity;

public class TaskMsg extends BaseEntity {

    private String content;
    private int type;
    private String taskId;
    private String receiverId;
    private String receiverName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
