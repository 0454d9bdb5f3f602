/*
 * Record with a read-only id, num and money string, plus mutable position and check fields that
 * callers set after creation.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
    private int id;
    private int num;
    private String money;
    private int position;
    /**
     * check starts false and position 0. Nothing here limits how many instances are checked at
     * once.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
