/*
 * Read-only pair of orderNo and price, both strings, so price needs parsing before any arithmetic.
 */
package com.garnevio.entity;

public class ChannelVirtualNumberEntity {

    private String orderNo;
    private String price;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }
}
