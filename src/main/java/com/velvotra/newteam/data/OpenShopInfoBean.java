package com.velvotra.newteam.data;

public class OpenShopInfoBean {
    private String sendAddress;

    private String id;

    private String businessName;

    private String contactWay;

    public String getSendAddress() {
        return sendAddress;
    }

    public String getId() {
        return id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getContactWay() {
        return contactWay;
    }

}
