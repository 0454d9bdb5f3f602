/*
 * Holds a money string, an int position and a check flag, each with a setter; check starts false
 * and position reads 0 until assigned.
 */
package com.garnevio.entity;

public class RechargeEntity {

    private int position;
    private boolean check;
    private String money;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
