package com.garnevio.ui.my.team;

/**
 * The shop owner's registration as stored by the shop admin. An empty send address means the
 * registration was never completed.
 */
public class OpenShopInfoBean {
    private String id;
    private String businessName;
    private String contactWay;
    private String sendAddress;

    public String getId() {
        return id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getSendAddress() {
        return sendAddress;
    }
}
