/*
 * Stores notification preferences in table Notification, one row per id, as four independent
 * boolean flags with plain getters and setters. No field has an initializer, so a newly
 * constructed object starts with every flag false until its setter is called.
 */
package com.elvatra.yychat.entity.db;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;

@Table(name = "Notification")
public class NotificationEntity {

    @Column(autoGen = false, isId = true, name = "id")
    private String id;
    /**
     * true免打扰，false非免打扰
     */
    @Column(name = "receive")
    private boolean receive;
    /**
     * true广播详情，false非广播详情
     */
    @Column(name = "details")
    private boolean details;
    /**
     * true语音，false非语音
     */
    @Column(name = "voice")
    private boolean voice;
    /**
     * true震动，false非震动
     */
    @Column(name = "vibrate")
    private boolean vibrate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isDetails() {
        return details;
    }

    public void setDetails(boolean details) {
        this.details = details;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }
}
