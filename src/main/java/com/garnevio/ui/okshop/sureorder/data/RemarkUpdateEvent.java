/*
 * Event that carries a list position, a cart id and the new remark text for that row.
 */
package com.garnevio.ui.okshop.sureorder.data;

public class RemarkUpdateEvent {
    private int position;

    private String remark;

    private String buyCarId;

    /**
     * The cart id comes before the remark, unlike the field order; both are strings, so swapping
     * them compiles without any warning.
     */
    public RemarkUpdateEvent(int position, String buyCarId, String remark) {
        this.position = position;
        this.buyCarId = buyCarId;
        this.remark = remark;
    }

    public int getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public String getBuyCarId() {
        return buyCarId;
    }

}
