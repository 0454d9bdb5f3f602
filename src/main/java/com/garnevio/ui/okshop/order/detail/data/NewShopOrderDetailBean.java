/*
 * Full detail of one shop order as read-only strings. It covers buyer and seller, goods and spec,
 * amounts, shipping address and express, the time of each stage, refund and after-sale state, and
 * review state. The only structured field is traces, a list of express records reused from
 * OrderExpressDetailBean. Nothing is parsed or checked here, so whoever reads a field must
 * interpret its flags, amounts and times, and any field may be null.
 */
package com.garnevio.ui.okshop.order.detail.data;

import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

import java.util.List;

public class NewShopOrderDetailBean {

    private String bphone;

    private String buserId;

    private String nickName;

    private String businessUserid;

    private String businessName;

    /**
     * isSpike, hasExpress, isMember, viewRefundFlag and canRepresentation are flags held as
     * strings, so compare them as text, not as booleans.
     */
    private String isSpike;

    private String orderCategory;

    private String goodsId;

    private String orderNo;

    private String id;

    private String orderType;

    private String endTime;

    /**
     * payMoney, goodsPrice and totalMoney are separate strings, and none of them is derived from
     * another here. A shown total matches price times goodsNum only if the values received make it
     * so.
     */
    private String payMoney;

    private String goodsLogo;

    private String goodsName;

    private String keyName;

    /**
     * goodsNum is text; parse it before any arithmetic.
     */
    private String goodsNum;

    private String reason;

    private String applyRefundTime;

    private String consignee;

    private String phoneNumber;

    private String address;

    private String goodsPrice;

    private String express;

    private String hasExpress;

    private String isMember;

    private String totalMoney;

    /**
     * createTime, payTime, deliverTime and receivingTime are kept exactly as received, with no
     * parsing or ordering check.
     */
    private String createTime;

    private String evaluateStatus;

    private String viewRefundFlag;

    private String payTime;

    private String deliverTime;

    private String receivingTime;

    /**
     * The express trace list is null until it is filled.
     */
    private List<OrderExpressDetailBean.ExpressInfo> traces;

    private String afterSaleType;

    private String applyAfterSaleTime;

    private String officialUserId;

    private String officialNickName;

    private String canRepresentation;

    private String refuse;

    private String payType;

    private String sendAddress;

    public String getBphone() {
        return bphone;
    }

    public String getBuserId() {
        return buserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBusinessUserid() {
        return businessUserid;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getIsSpike() {
        return isSpike;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getReason() {
        return reason;
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getExpress() {
        return express;
    }

    public String getHasExpress() {
        return hasExpress;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getViewRefundFlag() {
        return viewRefundFlag;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    /**
     * Returns the held list itself, so a caller's edits change this bean.
     */
    public List<OrderExpressDetailBean.ExpressInfo> getTraces() {
        return traces;
    }

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public String getApplyAfterSaleTime() {
        return applyAfterSaleTime;
    }

    public String getOfficialUserId() {
        return officialUserId;
    }

    public String getOfficialNickName() {
        return officialNickName;
    }

    public String getCanRepresentation() {
        return canRepresentation;
    }

    public String getRefuse() {
        return refuse;
    }

    public String getPayType() {
        return payType;
    }

    public String getSendAddress() {
        return sendAddress;
    }

}
