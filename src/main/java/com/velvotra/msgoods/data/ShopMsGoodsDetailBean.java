/*
 * Holds one flash-sale goods detail as it arrives inside CommonEntity from the detail request in
 * ShowMsGoodsInfoPresenter, for the view to read. Every field is a String, including prices,
 * counts and times, so any arithmetic or date handling is left to the caller. A new instance has
 * every field null until a setter runs. Only getLimitBuyNumber does more than read or write its
 * field.
 */
package com.velvotra.msgoods.data;

import com.garnevio.baselibrary.utils.StrUtils;

/**获取秒杀详情使用*/
public class ShopMsGoodsDetailBean {

    private String bphone;
    private String businessId;
    private String businessName;
    private String sendAddr;
    private String hotDegree;
    /**
     * Prices are kept as text exactly as received, and any of them can be null. Comparing or
     * adding them needs parsing first.
     */
    private String goodsOrgPrice;
    private String goodsPrice;
    private String commissionPrice;
    private String express;
    private String spikeGoodsId;
    private String goodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * This is one string, not a list, and any splitting into separate images is up to the reader.
     */
    private String goodsImgs;
    private String scale;
    private String promotion;
    private String equityGoods;
    /**
     * Both spec fields stay raw strings; this class neither parses them nor checks them against
     * each other.
     */
    private String speckeyString;
    private String specString;
    /**
     * These three counts are text, and limitBuyNumber is the only one given a default.
     */
    private String goodsNumber;
    private String limitBuyNumber;
    private String sellNumber;
    private String desInfo;
    /**
     * Start and end times are stored unparsed with no format enforced here, and status is free
     * text as well.
     */
    private String startTime;
    private String endTime;
    private String status;
    /**
     * imUserId and nickName are pass-through values with no checks.
     */
    private String imUserId;
    private String nickName;

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getHotDegree() {
        return hotDegree;
    }

    public void setHotDegree(String hotDegree) {
        this.hotDegree = hotDegree;
    }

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
     * When StrUtils.isEmpty reports the field empty, the getter writes "0" into the field before
     * returning it, so a read can change state. For example, a stored "" is returned as "0", and
     * the field holds "0" for every later call.
     */
    public String getLimitBuyNumber() {
        if (StrUtils.isEmpty(limitBuyNumber))
            limitBuyNumber = "0";
        return limitBuyNumber;
    }

    /**
     * Stores the value without applying the default. An empty value set here turns back into "0"
     * only on the next getLimitBuyNumber call.
     */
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
