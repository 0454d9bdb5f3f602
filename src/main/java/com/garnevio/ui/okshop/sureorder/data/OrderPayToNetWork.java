/*
 * Holds the values for paying one or more orders: order numbers, pay type, goods type and payment
 * password. The constructor sets all four at once and each setter can replace one afterwards;
 * nothing is checked or defaulted.
 */
package com.garnevio.ui.okshop.sureorder.data;

public class OrderPayToNetWork {

    /**
     * orderNos : 订单号
     * payType : 支付类型
     * payPwd : 支付密码
     */

    private String orderNos;
    private String payType;
    /**
     * goodsType is not in the field list above; it is supplied as the third constructor argument.
     */
    private String goodsType;
    private String payPwd;

    public OrderPayToNetWork(String orderNos, String payType, String goodsType, String payPwd) {
        this.orderNos = orderNos;
        this.payType = payType;
        this.goodsType = goodsType;
        this.payPwd = payPwd;
    }

    public String getOrderNos() {
        return orderNos;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
