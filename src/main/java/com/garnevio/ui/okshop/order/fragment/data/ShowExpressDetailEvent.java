/*
 * Event that carries one order number, set at construction and returned unchanged by getOrderNo.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class ShowExpressDetailEvent {
    private String orderNo;

    public ShowExpressDetailEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
