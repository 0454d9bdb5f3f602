package com.velvotra.sureorder.data;

public class OrderPayToNetWork {
    private int payType;

    public OrderPayToNetWork(String arg0, String arg1, String arg2, String arg3) {
    }

    public OrderPayToNetWork(String arg0, String arg1, String arg2, String arg3, String arg4) {
    }

    public int getPayType() {
        return payType;
    }

}
