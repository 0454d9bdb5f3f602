/*
 * Plain serializable holder for a message record: six String fields with matching getters and
 * setters and no logic.
 */
package com.elvatra.yychat.utils.newdb.data;

import java.io.Serializable;

/**
 * Serializable lets it travel in an Intent or Bundle. Every field, times and status included, is a
 * String, so any parsing or comparison is left to the code that reads it.
 */
public class MsgDbBean implements Serializable {
    private String msgId;
    private String receiveId;
    private String msg;
    private String startTime;
    private String endTime;
    private String status;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
