/*
 * Mutable holder for the seckill goods detail that loadMsGoodsDetailInfo delivers to the view. It
 * holds seller details, prices, stock and sales counts, images, spec strings, description, time
 * window and status. Every field is a String, including prices and counts, so the caller must
 * parse them before any arithmetic or numeric comparison. Fields left unset read as null. The only
 * getter with logic is getLimitBuyNumber, which puts "0" in place of an empty value.
 */
package com.garnevio.ui.okshop.msgoodsinfo.data;

import com.aliyun.common.utils.StringUtils;

public class ShopMsGoodsDetailBean {

    private String bphone;

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    private String businessId;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    private String businessName;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The accessors for imUserId and nickName sit at the end of the class. Fields and accessors
     * are declared in scattered order, and the order has no effect.
     */
    private String imUserId;

    private String nickName;

    private String sendAddr;

    public String getHotDegree() {
        return hotDegree;
    }

    public void setHotDegree(String hotDegree) {
        this.hotDegree = hotDegree;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    private String hotDegree;

    /**
     * Prices are Strings here but doubles in OkShopSeckillBean, so values moving between the two
     * beans must be parsed or formatted.
     */
    private String goodsOrgPrice;

    private String goodsPrice;

    private String commissionPrice;

    private String express;

    public String getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    public void setGoodsOrgPrice(String goodsOrgPrice) {
        this.goodsOrgPrice = goodsOrgPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    private String spikeGoodsId;

    private String goodsId;

    private String goodsName;

    private String goodsLogo;

    public String getSpikeGoodsId() {
        return spikeGoodsId;
    }

    public void setSpikeGoodsId(String spikeGoodsId) {
        this.spikeGoodsId = spikeGoodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getEquityGoods() {
        return equityGoods;
    }

    public void setEquityGoods(String equityGoods) {
        this.equityGoods = equityGoods;
    }

    /**
     * goodsImgs is a single String, and the bean does not split it into separate images.
     */
    private String goodsImgs;

    private String scale;

    private String promotion;

    private String equityGoods;

    /**
     * speckeyString and specString are kept as raw strings, which the bean does not split or
     * check.
     */
    private String speckeyString;

    private String specString;

    private String goodsNumber;

    private String limitBuyNumber;

    private String sellNumber;

    private String desInfo;

    /**
     * startTime and endTime are stored as given, without parsing and without a check that the end
     * follows the start.
     */
    private String startTime;

    private String endTime;

    private String status;

    public String getSpeckeyString() {
        return speckeyString;
    }

    public void setSpeckeyString(String speckeyString) {
        this.speckeyString = speckeyString;
    }

    public String getSpecString() {
        return specString;
    }

    public void setSpecString(String specString) {
        this.specString = specString;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * Reading this value has a side effect: an empty value is replaced with "0" in the field
     * itself, so later reads and anything that serializes the object also see "0". For example, a
     * stored "" reads as "0", while "2" is returned unchanged. If setLimitBuyNumber later stores
     * an empty value, the next read replaces it again.
     */
    public String getLimitBuyNumber() {
        if(StringUtils.isEmpty(limitBuyNumber)){
            limitBuyNumber = "0";
        }
        return limitBuyNumber;
    }

    public void setLimitBuyNumber(String limitBuyNumber) {
        this.limitBuyNumber = limitBuyNumber;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public void setSellNumber(String sellNumber) {
        this.sellNumber = sellNumber;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public void setDesInfo(String desInfo) {
        this.desInfo = desInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
