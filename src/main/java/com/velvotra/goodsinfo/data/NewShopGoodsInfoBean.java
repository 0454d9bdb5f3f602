/*
 * Carries the product-detail fields of a goods item: prices as doubles, and flags and counts as
 * Strings holding codes such as "0" and "1". Most getters return fields as stored. The getters for
 * member, equity, free-shipping and collect status replace an empty value with "0", and the
 * nickname getter replaces one with "". These getters write the default back into the field, so
 * the first read changes the stored value.
 */
package com.velvotra.goodsinfo.data;

import com.garnevio.baselibrary.utils.StrUtils;

public class NewShopGoodsInfoBean {


    private String id;
    private String goodsNum;
    private String goodsName;
    private String goodsImgs;
    private String goodsLogo;
    /**
     * Prices are doubles, while counts such as goodsNum, hotNumber and payNumber are Strings and
     * need parsing before any arithmetic.
     */
    private double goodsPrice;
    private double memberGoodsPrice;
    private double commissionPrice;
    private String isMember;//是否是会员，0：不是，1：是
    private String isEquity;//是否是权益商品，0:不是，1：是
    private String equityStatus;//是否是权益商品领取，0:未领取，1：已领取
    private String hotNumber;
    private String desInfo;
    private String isExpress;//是否包邮，0:不包邮，1：包邮
    private String isPromotion;//是否下架，0:在售，9：下架
    private String isCollect;//  是否收藏，0:未收藏，1：已收藏
    private String businessUserid;//商户ID
    private String imUserId;
    private String nickName;
    private String suggestPrice;
    private String bphone;
    private String businessName;
    private String sendAddress;//发货地址
    private String payNumber;//已付款人数


    public String getEquityStatus() { return equityStatus; }

    public void setEquityStatus(String equityStatus) { this.equityStatus = equityStatus; }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) { this.isPromotion = isPromotion; }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getMemberGoodsPrice() {
        return memberGoodsPrice;
    }

    public void setMemberGoodsPrice(double memberGoodsPrice) {
        this.memberGoodsPrice = memberGoodsPrice;
    }

    public double getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(double commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    /**
     * A value that StrUtils.isEmpty reports as empty is stored and returned as "0", so callers
     * only ever see a code and never an empty value.
     */
    public String getIsMember() {
        if (StrUtils.isEmpty(isMember)) {
            this.isMember = "0";
        }
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    /**
     * Same write-back default as getIsMember: an empty equity flag becomes "0".
     */
    public String getIsEquity() {
        if (StrUtils.isEmpty(isEquity)){
            this.isEquity = "0";
        }
        return isEquity;
    }

    public void setIsEquity(String isEquity) {
        this.isEquity = isEquity;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public void setHotNumber(String hotNumber) {
        this.hotNumber = hotNumber;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public void setDesInfo(String desInfo) {
        this.desInfo = desInfo;
    }

    /**
     * Same write-back default: an empty shipping flag reads as "0", meaning not free shipping.
     */
    public String getIsExpress() {
        if (StrUtils.isEmpty(isExpress)){
            this.isExpress = "0";
        }
        return isExpress;
    }

    public void setIsExpress(String isExpress) {
        this.isExpress=isExpress;
    }

    /**
     * Same write-back default: an empty collect flag reads as "0", meaning not collected.
     */
    public String getIsCollect() {
        if (StrUtils.isEmpty(isCollect)){
            this.isCollect = "0";
        }
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getBusinessUserid() {
        return businessUserid;
    }

    public void setBusinessUserid(String businessUserid) {
        this.businessUserid = businessUserid;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    /**
     * An empty nickname is replaced with "" and stored, so this getter does not hand back an empty
     * value in any other form.
     */
    public String getNickName() {
        if (StrUtils.isEmpty(nickName)){
            this.nickName="";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }
}
