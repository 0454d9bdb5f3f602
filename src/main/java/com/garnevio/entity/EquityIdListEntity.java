/*
 * Read-only product row with an int id, productName and price as a string. It implements
 * Serializable, so it can be written with Java serialization.
 */
package com.garnevio.entity;

import java.io.Serializable;

public class EquityIdListEntity implements Serializable {

    private int id;
    private String productName;
    private String price;

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }
}
