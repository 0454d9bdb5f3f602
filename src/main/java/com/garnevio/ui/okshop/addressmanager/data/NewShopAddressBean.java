package com.garnevio.ui.okshop.addressmanager.data;

public class NewShopAddressBean {
    private String id;

    private String consignee;

    private String tel;

    private String area;

    private String address;

    private String isDefault;

    public String getId() {
        return id;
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

    public String getIsDefault() {
        return isDefault;
    }

}
