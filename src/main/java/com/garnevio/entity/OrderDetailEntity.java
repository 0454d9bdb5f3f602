/*
 * Holds the full detail of one order: recipient and address, logistics fields, money and level as
 * doubles, order and pay types as ints, several time strings, reason, id and type, plus a list of
 * goods lines. It and its nested goods class implement Serializable, so the whole object graph can
 * be written with Java serialization; no field has a setter.
 */
package com.garnevio.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable {

    /**
     * The element type is the nested bean, which also implements Serializable, and the List
     * instance held here must itself be serializable, as ArrayList is; otherwise writing this
     * object throws NotSerializableException.
     */
    private List<OrderGoodsDTOSBean> orderGoodsDTOS;
    private String address;
    private String logistics_abbreviation;
    private String logisticsNo;
    private String express;
    private double totalMoney;
    private String consignee;
    private String phoneNumber;
    private int orderType;
    private String updateTime;
    private String context;
    private String orderNo;
    private String createTime;
    private String payTime;
    private int payType;
    private String reason;
    private String refundTime;
    private double level;
    private String id;
    private String type;

    public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    public String getAddress() {
        return address;
    }

    public String getLogistics_abbreviation() {
        return logistics_abbreviation;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getExpress() {
        return express;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContext() {
        return context;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public String getReason() {
        return reason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public double getLevel() {
        return level;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Implements Serializable on its own, since serialization checks every object reached and not
     * just the outer one; with no declared serialVersionUID, the JVM derives one from each class's
     * shape, so adding or removing fields changes it.
     */
    public static class OrderGoodsDTOSBean implements Serializable {

        private String goodsLogo;
        private String num;
        private String goodsPrice;
        private String goodsName;

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getNum() {
            return num;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
