/*
 * Event that carries only a message string, with no getter.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

public class OrderPaySuccessEvent {
    private String message;
    public OrderPaySuccessEvent(String message) {
        this.message = message;
    }

}
