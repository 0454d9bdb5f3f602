/*
 * Mutable record with an id, a note and the int fields redType, state and type, each with an
 * unchecked getter and setter.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgRedPacketEntity implements Serializable {
    private String id;
    private String note;
    /**
     * redType and type are separate codes; this class attaches no meaning to their values and
     * checks no range.
     */
    private int redType;
    /**
     * state is 0 on a new instance until setState is called.
     */
    private int state;
    private int type;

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

    public int getRedType() {
        return redType;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
