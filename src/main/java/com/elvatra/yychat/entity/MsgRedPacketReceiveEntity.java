/*
 * Read-only record holding sender and receiver ids and names, a firstName, int type and redType
 * codes and a long time. No setters exist, so instances are filled from outside, for example by
 * deserialization.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgRedPacketReceiveEntity implements Serializable {
    private String id;
    private String sendNameId;
    private String receiveId;
    private int type;
    private int redType;
    private String sendName;
    private String receiveName;
    private String firstName;
    /**
     * time has no unit fixed here; a new instance holds 0.
     */
    private long time;

    public String getId() {
        return id;
    }

    public String getSendNameId() {
        return sendNameId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public int getType() {
        return type;
    }

    public int getRedType() {
        return redType;
    }

    public String getSendName() {
        return sendName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getTime() {
        return time;
    }
}
