/*
 * Holds createTime, name, money, open and number as read-only Strings; money and open stay text,
 * so callers parse them themselves.
 */
package com.garnevio.entity;

public class PorfitBottomEntity {

    private String createTime;
    private String name;
    private String money;
    private String open;
    private String number;

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getOpen() {
        return open;
    }

    public String getNumber() {
        return number;
    }
}
