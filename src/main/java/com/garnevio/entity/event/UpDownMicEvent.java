package com.garnevio.entity.event;

public class UpDownMicEvent {
    public String uid;
    public int speakStatus;
    public int lastSpeakStatus;
    public String from = "";
    /**
     * Only uid is set; both speak statuses stay 0 and from stays empty.
     */
    public UpDownMicEvent(String user){
        this.uid = user;
    }
}
