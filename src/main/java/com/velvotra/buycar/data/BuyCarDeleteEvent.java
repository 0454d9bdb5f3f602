package com.velvotra.buycar.data;

public class BuyCarDeleteEvent {
    private int type;

    private String buycarId;

    public BuyCarDeleteEvent(String arg0, String arg1, String arg2, String arg3) {
    }

    public int getType() {
        return type;
    }

    public String getBuycarId() {
        return buycarId;
    }

}
