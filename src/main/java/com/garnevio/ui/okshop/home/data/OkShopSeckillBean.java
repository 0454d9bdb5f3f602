/*
 * Plain mutable holder for one item of a seckill listing, with no logic beyond paired getters and
 * setters. Ids and counts are int, the original and spike prices are double, and the commission
 * price, period id and status are Strings, so each kind needs its own formatting or comparison.
 * Unset fields read as 0, 0.0 or null.
 */
package com.garnevio.ui.okshop.home.data;

public class OkShopSeckillBean {

    private String commissionPrice;

    /**
     * Kept as a String, the same type loadMsGoodsDetailInfo takes for its periodId argument.
     */
    private String periodId;

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    /**
     * An int here, while ShopMsGoodsDetailBean stores spikeGoodsId as a String, so moving the
     * value between the two beans needs a conversion.
     */
    private int spikeGoodsId;

    public void setSpikeGoodsId(int spikeGoodsId) {
        this.spikeGoodsId = spikeGoodsId;
    }
    public int getSpikeGoodsId() {
        return spikeGoodsId;
    }

    private String goodsName;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsName() {
        return goodsName;
    }

    private String goodsLogo;

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }
    public String getGoodsLogo() {
        return goodsLogo;
    }

    private double goodsOrgPrice;

    public void setGoodsOrgPrice(double goodsOrgPrice) {
        this.goodsOrgPrice = goodsOrgPrice;
    }
    public double getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    private double spikePrice;

    public void setSpikePrice(double spikePrice) {
        this.spikePrice = spikePrice;
    }
    public double getSpikePrice() {
        return spikePrice;
    }

    private int goodsNumber;

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
    public int getGoodsNumber() {
        return goodsNumber;
    }

    /**
     * goodsNumber and sellNumber are separate counts that the bean never compares, so a sold count
     * above the stock count is stored as given.
     */
    private int sellNumber;

    public void setSellNumber(int sellNumber) {
        this.sellNumber = sellNumber;
    }
    public int getSellNumber() {
        return sellNumber;
    }

    private String spikeGoodsStatus;

    public void setSpikeGoodsStatus(String spikeGoodsStatus) {
        this.spikeGoodsStatus = spikeGoodsStatus;
    }
    public String getSpikeGoodsStatus() {
        return spikeGoodsStatus;
    }

}
