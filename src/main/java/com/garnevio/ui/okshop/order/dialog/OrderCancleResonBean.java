/*
 * One cancellation reason's text plus a mutable checked flag; the adapter draws the row icon from
 * the flag, and the dialog flips it when the selection moves.
 */
package com.garnevio.ui.okshop.order.dialog;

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
