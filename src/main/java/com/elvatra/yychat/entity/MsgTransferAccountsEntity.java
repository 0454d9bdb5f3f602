/*
 * Mutable record of id, note, money string and int state. It has the same shape as
 * MsgGoldPacketEntity but is a distinct type, so one cannot be cast to the other.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgTransferAccountsEntity implements Serializable {
    private String id;
    private String note;
    /**
     * money is stored as text; parse it before any arithmetic.
     */
    private String money;
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
