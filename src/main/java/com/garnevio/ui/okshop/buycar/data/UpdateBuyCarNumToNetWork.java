package com.garnevio.ui.okshop.buycar.data;

public class UpdateBuyCarNumToNetWork {
    private String op;
    private String num;
    private String id;
    public UpdateBuyCarNumToNetWork(String id, String num, String op) {
        this.id = id;
        this.num = num;
        this.op = op;
    }

}
