/*
 * Request body for saving the open-shop form: id, captcha, shop name, user name, phone, sending
 * address and contact way. It has only setters, so it is filled field by field and its content is
 * read from the fields. Any field that is never set stays null.
 */
package com.garnevio.ui.okshop.fillinfo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class SaveOpenShopInfoToNetWork {
    private String id;

    private String captcha;

    private String shopName;

    private String userName;

    private String userPhone;

    private String sendAddress;

    private String contactWay;

    public void setId(String id) {
        this.id = id;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

}
