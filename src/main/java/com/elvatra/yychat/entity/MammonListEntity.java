/*
 * Read-only row that pairs a logo and nickName with an int numCount and a double moneyCount.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MammonListEntity implements Serializable {
    private String logo;
    private String nickName;
    private int numCount;
    /**
     * moneyCount is a double, so decimal amounts may carry binary rounding error.
     */
    private double moneyCount;

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNumCount() {
        return numCount;
    }

    public double getMoneyCount() {
        return moneyCount;
    }
}
