/*
 * Event that carries one order number, set in the constructor and read through getOrderNo.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class ToEvaluteEvent {
    private String orderNo;

    public ToEvaluteEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
