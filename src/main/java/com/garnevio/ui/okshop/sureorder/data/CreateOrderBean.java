/*
 * Setter-only request body for creating an order. It covers a cart checkout (cars, each a cart id
 * with its remark), a direct purchase of one goods (goodsId, goodsNum, specKey, keyName),
 * consignee details and activity fields. Nothing here checks which set is filled; fields that are
 * never set stay null.
 */
package com.garnevio.ui.okshop.sureorder.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class CreateOrderBean {

    /**
     * Cart entries, each pairing a cart id with that row's remark. setCars stores the caller's
     * list itself, not a copy, so later changes to that list show here.
     */
    private List<CarIdAndRemarkBean> cars;

    public void setCars(List<CarIdAndRemarkBean> cars) {
        this.cars = cars;
    }

    /**
     * The nested class repeats field visibility ANY because the annotation on the outer class does
     * not apply to nested types, and it has no getters to fall back on.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class CarIdAndRemarkBean {
        private String carId;
        private String remark;

        /**
         * Both values are set only here, so an entry never changes once built.
         */
        public CarIdAndRemarkBean(String carId, String remark) {
            this.carId = carId;
            this.remark = remark;
        }

    }

    private String consignee;

    private String phoneNumber;

    private String address;

    private String shareUserId;

    private String goodsId;

    /**
     * Counts such as goodsNum and peopleNum are strings too, so the caller formats the numbers
     * before setting them.
     */
    private String goodsNum;

    private String businessUserId;

    private String specKey;

    private String keyName;

    /**
     * Order-level remark, separate from the per-cart remarks inside cars.
     */
    private String remark;

    private String orderCategory;

    private String cooperateId;

    private String groupSaveVersion;

    private String buy;

    private String activityConfigDetailId;

    private String peopleNum;

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setCooperateId(String cooperateId) {
        this.cooperateId = cooperateId;
    }

    public void setGroupSaveVersion(String groupSaveVersion) {
        this.groupSaveVersion = groupSaveVersion;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setActivityConfigDetailId(String activityConfigDetailId) {
        this.activityConfigDetailId = activityConfigDetailId;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

}
