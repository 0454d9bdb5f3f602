/*
 * Holds one record's type, remark, create_time, status and money, all as read-only Strings, so
 * money needs parsing before any arithmetic.
 */
package com.garnevio.entity;

public class PayDetailEntity {

    private String type;
    private String remark;
    private String create_time;
    private String status;
    private String money;

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }
}
