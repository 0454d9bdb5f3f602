package com.velvotra.sureorder.data;

public class RemarkUpdateEvent {
    private int position;

    private String remark;

    private String buyCarId;

    public RemarkUpdateEvent(int arg0, String arg1, String arg2) {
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
