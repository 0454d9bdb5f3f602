package com.velvotra.upequity.data;

import java.io.Serializable;

public class EquityIdListEntity implements Serializable {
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
