/*
 * Event that carries an action type and an order number, both set only in the constructor and read
 * back through getters.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class ApplySaleAfterEvent {
    private String orderNumber;

    private String type;

    /**
     * The type comes first and the order number second, which is the reverse of the field order.
     */
    public ApplySaleAfterEvent(String type, String orderNumber) {
        this.type = type;
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getType() {
        return type;
    }

}
