/*
 * Setter-only holder for seven refund request strings; a field that is never set stays null, and
 * the holder has no getters or checks.
 */
package com.garnevio.ui.okshop.order.tools.applybackmoney.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class ApplyBackMoneyToNetWork {
    private String orderId;

    private String money;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * RefundPresenter sets only orderId and reason, so on that path explain, certificates, phone,
     * goodsStatus and money stay null.
     */
    private String explain;

    private String certificates;

    private String phone;

    private String reason;

    private String goodsStatus;

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setCertificates(String certificates) {
        this.certificates = certificates;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

}
