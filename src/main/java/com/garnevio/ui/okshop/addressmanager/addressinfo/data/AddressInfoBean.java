/*
 * Address form sent to the server: consignee, phone, address text, area, default flag and id. It
 * has no getters, so only its fields give its content.
 */
package com.garnevio.ui.okshop.addressmanager.addressinfo.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class AddressInfoBean {
    private String isDefault;
    private String area;
    private String address;
    private String tel;
    private String consignee;
    private String id;

    /**
     * Replaces the id given to the constructor.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The argument order differs from the field order. Consignee comes first and id comes last.
     */
    public AddressInfoBean(String consignee, String tel, String address, String area, String isDefault, String id) {
        this.consignee = consignee;
        this.tel = tel;
        this.address = address;
        this.area = area;
        this.isDefault = isDefault;
        this.id = id;
    }

}
