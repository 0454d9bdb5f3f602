/*
 * Records a chosen spec's key, name, price and number, all strings with setters. It is
 * Serializable, so every field it gains must stay serializable for the object to be passed as a
 * whole.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data;

import java.io.Serializable;

public class SelectSpecBean implements Serializable {
    public void setPrice(String price) {
        this.price = price;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String key;

    /**
     * number starts null until setNumber is called.
     */
    private String number;

    private String name;

    private String price;

    public String getKey() {
        return key;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

}
