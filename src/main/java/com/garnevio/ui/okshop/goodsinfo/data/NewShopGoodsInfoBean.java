/*
 * Holds one goods detail record: product fields, prices, flag fields and the seller's details.
 * Most getters return the field as stored. The flag getters and getNickName instead replace an
 * empty value with a default and write it back into the field, so the first read after an empty
 * set changes the bean's state. Prices are doubles, while counts and flags stay strings.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

import com.aliyun.common.utils.StringUtils;

public class NewShopGoodsInfoBean {
    /**
     * id  主键id
     * businessUserid  店铺id
     * goodsName  产品名称
     * goodsLogo  产品图片
     * goodsNum   产品编码
     * goodsPrice   购物单价
     * memberGoodsPrice   会员单价
     * commissionPrice  推广分佣
     * hotNumber  热度
     * isPromotion  是否推广（0.否 1.是）
     * isMember   是否会员商品 （0.否 1.是）
     * isExpress   是否包邮 （0.否 1.是）
     * isEquity  是否一般权益 （0.否）
     */
    private String id;
    private String goodsNum;
    private String goodsName;
    private String goodsLogo;
    private String goodsImgs;
    /**
     * Unset prices keep the double default of 0.0, so a missing price reads as zero rather than as
     * absent.
     */
    private double goodsPrice;
    private double memberGoodsPrice;
    private double commissionPrice;
    /**
     * Read through getIsMember, which turns an empty value into "0", so callers see either "0" or
     * whatever non-empty string was set.
     */
    private String isMember;   //是否会员商品 （0.否 1.是）
    private String isEquity;  //是否一般权益 （0.否）
    /**
     * Kept as a String; no numeric parsing happens in this bean.
     */
    private String hotNumber;  //热度
    private String desInfo;
    private String isExpress;   //是否包邮 （0.否 1.是）
    private String isPromotion;  //是否推广


    /**
     * Defaulted like the other flags: getIsCollect reports "0" when the stored value is empty.
     */
    private String isCollect;//	收藏状态
    private String businessUserid;//商家ID
    private String imUserId;
    private String nickName;//	商家名称
    private String businessName;//	商家名称
    private String bphone;//	商家电话
    private String sendAddress;//	发货地址

    /**
     * Stored as a String, so any arithmetic on the sales count needs parsing by the caller.
     */
    private String payNumber;//	累计销量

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

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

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

    public String getIsMember() {
        // When StringUtils.isEmpty reports the field empty, "0" is written into the field, not
        // just returned, so later reads see "0" without checking again.
        if (StringUtils.isEmpty(isMember)){
            isMember ="0";
        }
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsEquity() {
        if (StringUtils.isEmpty(isEquity)){
            isEquity ="0";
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

    public String getIsExpress() {
        // An empty shipping flag becomes "0", the field comment's "no" state, so a missing value
        // reads as not free-shipping.
        if (StringUtils.isEmpty(isExpress)){
            isExpress ="0";
        }
        return isExpress;
    }

    public void setIsExpress(String isExpress) {
        this.isExpress = isExpress;
    }

    public String getIsCollect() {
        if (StringUtils.isEmpty(isCollect)){
            isCollect ="0";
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

    public String getNickName() {
        // Unlike the flags, the fallback here is an empty string, so the seller name reads as
        // blank text instead of "0".
        if (StringUtils.isEmpty(nickName)){
            nickName ="";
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
