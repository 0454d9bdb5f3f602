package com.velvotra.goodsinfo.data;

public class BuyCarNumberBean {
    private String sum;

    public String getSum() {
        return sum;
    }

}
