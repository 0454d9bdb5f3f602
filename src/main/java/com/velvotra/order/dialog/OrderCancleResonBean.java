/*
 * Holds one cancellation reason's text and whether its row is ticked; the flag is mutable so the
 * dialog can move the selection in place.
 */
package com.velvotra.order.dialog;

public class OrderCancleResonBean {
    private String reson;
    private boolean isCheck;

    public OrderCancleResonBean(String reson, boolean isCheck) {
        this.reson = reson;
        this.isCheck = isCheck;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
