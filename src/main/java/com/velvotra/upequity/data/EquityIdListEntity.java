package com.velvotra.upequity.data;

public class EquityIdListEntity {
    private String productName;

    private String price;

    private int id;

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

}
