/*
 * Read-only shop model with eight string fields. It has no constructor arguments or setters, so
 * only reflection, such as JSON parsing, can fill it; id and businessId are separate values.
 */
package com.garnevio.ui.okshop.shop.data;

public class ShopInfoBean {
    private String id;

    private String businessName;

    private String sendAddress;

    private String userId;

    private String userName;

    private String contactWay;

    private String businessId;

    private String imgPath;

    public String getBusinessName() {
        return businessName;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getId() {
        return id;
    }
}
