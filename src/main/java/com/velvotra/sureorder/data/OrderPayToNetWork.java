/*
 * Holds the fields of a payment request: order numbers, pay type, goods type, pay password and an
 * optional openId. Only payType has a getter here.
 */
package com.velvotra.sureorder.data;

public class OrderPayToNetWork {
    private String openId;
    private String payPwd;
    private String goodsType;
    private String orderNos;
    private String payType;

    public OrderPayToNetWork(String orderNos, String payType, String goodsType, String payPwd) {
        this.orderNos = orderNos;
        this.payType = payType;
        this.goodsType = goodsType;
        this.payPwd = payPwd;
    }

    /**
     * The five-argument form also sets openId; the four-argument form leaves it null.
     */
    public OrderPayToNetWork(String orderNos, String payType, String goodsType, String payPwd, String openId) {
        this.orderNos = orderNos;
        this.payType = payType;
        this.goodsType = goodsType;
        this.payPwd = payPwd;
        this.openId = openId;
    }

    public String getPayType() {
        return payType;
    }

}
