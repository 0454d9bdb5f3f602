package com.velvotra.buycar.data;

public class BuyCarNumChangeEvent {
    public BuyCarNumChangeEvent(String arg0, String arg1, String arg2, String arg3) {
    }

    private String shopId;

    private String buyCarId;

    private int type;

    public String getShopId() {
        return shopId;
    }

    public String getBuyCarId() {
        return buyCarId;
    }

    public int getType() {
        return type;
    }

}
