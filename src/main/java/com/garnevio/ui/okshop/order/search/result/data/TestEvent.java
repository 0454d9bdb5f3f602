/*
 * Event that wraps a single message string, set in the constructor and read through getMsg.
 */
package com.garnevio.ui.okshop.order.search.result.data;

public class TestEvent {

    private String msg;

    public TestEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
