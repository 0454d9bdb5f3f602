/*
 * Holds an order id, an order number and a price, all as read-only Strings.
 */
package com.garnevio.entity;

public class OrderNumEntity {

    private String orderId;
    private String orderNo;
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }
}
