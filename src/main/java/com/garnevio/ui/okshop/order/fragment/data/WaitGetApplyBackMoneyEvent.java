/*
 * Event that carries one order number, set in the constructor and read back unchanged through
 * getOrderNumber.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class WaitGetApplyBackMoneyEvent {
    private String orderNumber;

    public WaitGetApplyBackMoneyEvent(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

}
