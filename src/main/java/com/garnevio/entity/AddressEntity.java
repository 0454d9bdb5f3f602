/*
 * Holds one address: consignee, tel, area, address, id and a type. Only type has a setter, so it
 * is the one field callers can change. The others keep whatever was put in them from outside.
 */
package com.garnevio.entity;

public class AddressEntity {

    private String type;
    private String consignee;
    private String tel;
    private String area;
    private String address;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }
}
