package com.velvotra.buycar.data;

public class UpdateBuyCarNumToNetWork {
    public UpdateBuyCarNumToNetWork(String arg0, String arg1, String arg2) {
    }

}
