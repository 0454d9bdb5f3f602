/*
 * Event that carries one order number, set in the constructor and read back unchanged through
 * getOrderNumber.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class WaitSendApplyBackMoneyEvent {
    private String orderNumber;

    public WaitSendApplyBackMoneyEvent(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

}
