/*
 * Holds the full record of one K-shop exchange as strings: the goods, the order number and times,
 * the shipment, and the consignee.
 */
package com.garnevio.ui.circle.kshop.exchangerecord.detail.data;

/**
 * Detail of one exchange with its delivery state.
 */
public class RecordDetailBean {

    /**
     * No constructor or setter sets any field, so each getter returns null unless something
     * outside this class filled the object.
     */
    private String status;

    private String goodsType;

    private String goodsName;

    private String goodsImage;

    private String kfraction;

    private String orderNumber;

    private String exchangeTime;

    private String exchangeDuration;

    /**
     * deliverTime, expressName and expressNumber describe the shipment and are kept apart from the
     * exchange times above.
     */
    private String deliverTime;

    private String expressName;

    private String expressNumber;

    /**
     * consigneeName, consigneePhone and consigneeAddress say where the goods are sent.
     */
    private String consigneeName;

    private String consigneePhone;

    private String consigneeAddress;

    public String getStatus() {
        return status;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getKfraction() {
        return kfraction;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getExchangeDuration() {
        return exchangeDuration;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

}
