/*
 * Mutable record with id, money, note and msgId strings and an int state. It has the same shape as
 * MsgGoldPacketReceiveEntity but is a separate type.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgTransferAccountsReceiveEntity implements Serializable {
    private String id;
    private String money;
    private String note;
    /**
     * msgId is held apart from id, and the setters never keep the two in step.
     */
    private String msgId;
    /**
     * state is 0 until setState is called.
     */
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
