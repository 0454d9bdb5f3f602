/*
 * Read-only pair of a name string and a double money value, neither set in this class.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class RedPaacketMaxMoney implements Serializable {
    private String name;
    private double money;

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }
}
