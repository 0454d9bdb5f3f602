/*
 * Holds the per-conversation settings row in table ContactsSetUp, keyed by id: pinned, blocked,
 * temporarily blocked, muted and a type code. isReceiveMsg folds the two blocking flags into one
 * answer, and the rest are plain accessors.
 */
package com.elvatra.yychat.entity.db;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;

@Table(name = "ContactsSetUp")
public class ContactsSetUpEntity {
    @Column(autoGen = false, isId = true, name = "id")
    private String id;
    /**
     * 是否置顶
     */
    @Column(name = "stickTop")
    private boolean stickTop;
    /**
     * 是否屏蔽
     */
    @Column(name = "shield")
    private boolean shield;
    /**
     * 是否消息免打扰
     */
    @Column(name = "disturb")
    private boolean disturb;
    /**
     * 是否临时屏蔽
     */
    @Column(name = "tempShield")
    private boolean tempShield;
    /**
     * 类型 1、群、2、人
     */
    @Column(name = "type")
    private int type;

    public ContactsSetUpEntity() {
    }

    /**
     * True only when both shield and tempShield are false; stickTop and disturb do not affect it.
     * Example: shield false with tempShield true gives false.
     */
    public boolean isReceiveMsg() {
        return !isShield() && !isTempShield();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isStickTop() {
        return stickTop;
    }

    public void setStickTop(boolean stickTop) {
        this.stickTop = stickTop;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public boolean isShield() {
        return shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public boolean isTempShield() {
        return tempShield;
    }

    public void setTempShield(boolean tempShield) {
        this.tempShield = tempShield;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
