/*
 * One created order: its number, total money and cooperateId. Number and total can also be set
 * locally, while cooperateId has no setter and is filled only from the response.
 */
package com.garnevio.ui.okshop.sureorder.data;

public class OrderCreatSuccessBean {
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    private String cooperateId;

    private String totalMoney;

    private String orderNo;

    public String getCooperateId() {
        return cooperateId;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
