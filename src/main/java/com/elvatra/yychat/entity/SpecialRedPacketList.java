/*
 * One selectable option with an amount, a count and an image path; only select can be changed
 * after creation.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class SpecialRedPacketList implements Serializable {
    private double money;
    private int num;
    private String androidImg;
    /**
     * False on every new instance, so nothing starts selected until setSelect(true) is called.
     */
    private boolean select;

    public double getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getAndroidImg() {
        return androidImg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
