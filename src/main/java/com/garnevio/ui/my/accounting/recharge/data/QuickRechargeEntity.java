package com.garnevio.ui.my.accounting.recharge.data;

/**
 * One quick-recharge tile: its label ("10K币"), the amount put into the input ("10") and whether
 * it is the selected tile.
 */
public class QuickRechargeEntity {
    private String name;
    private String money;
    private boolean isCheck;

    public QuickRechargeEntity(String name, String money, boolean isCheck) {
        this.name = name;
        this.money = money;
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
