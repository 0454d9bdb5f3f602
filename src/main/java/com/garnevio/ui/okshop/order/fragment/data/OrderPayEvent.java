/*
 * Event that carries an order number, a money amount as text and a type, all set only through one
 * of the two constructors.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class OrderPayEvent {
    private String orderNumber;

    private String money;

    private String type;

    /**
     * This constructor leaves type null, so getType returns null for events built with it.
     */
    public OrderPayEvent(String orderNumber, String money) {
        this.orderNumber = orderNumber;
        this.money = money;
    }

    /**
     * Same as above, but it also fills the type, so getType returns what was passed.
     */
    public OrderPayEvent(String orderNumber, String money, String type) {
        this.orderNumber = orderNumber;
        this.money = money;
        this.type = type;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

}
