/*
 * Five strings are captured together and then only read; with no setters, an event never changes
 * after it is constructed.
 */
package com.garnevio.ui.okshop.order.search.result.data;

/**
 * A button of a search result row: the order, the action (type) and the row's state.
 */
public class OrderResultEvent {

    private String orderId;

    private String orderNumber;

    private String type;

    private String payMoney;

    private String status;

    /**
     * The argument order matters because all five are Strings: swapping id and number, or money
     * and status, still compiles and gives the wrong values.
     */
    public OrderResultEvent(String orderId, String orderNumber, String type, String payMoney, String status) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.type = type;
        this.payMoney = payMoney;
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getType() {
        return type;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getStatus() {
        return status;
    }
}
