/*
 * Read-only shipping address: id, consignee, phone, area, street address and default flag. Because
 * it is Serializable, it can travel whole inside an Intent or Bundle.
 */
package com.garnevio.ui.okshop.addressmanager.data;

import java.io.Serializable;

/**
 * A shipping address; isDefault "1" marks the default one.
 */
public class NewShopAddressBean implements Serializable {
    private String id;

    private String consignee;

    private String tel;

    private String area;

    private String address;

    /**
     * This is a string, not a boolean, so compare it as text.
     */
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
