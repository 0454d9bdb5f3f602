/*
 * Plain data holder for one seckill goods item, with getters and setters and no logic of its own.
 * It carries the goods name, logo and id, the period it belongs to, the original and spike prices,
 * stock and sold counts, a commission amount and a status string. Values are stored exactly as
 * set, with no checks or conversions.
 */
package com.velvotra.sckill.data;

public class OkShopSeckillListBean {
    private String commissionPrice;   //佣金
    /**
     * The period id is kept as a String, while the goods id is an int.
     */
    private String periodId;
    private int spikeGoodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * The original and spike prices are doubles, while the commission is a String, so callers
     * format them differently.
     */
    private double goodsOrgPrice;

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

    public void setSpikeGoodsId(int spikeGoodsId) {
        this.spikeGoodsId = spikeGoodsId;
    }

    public int getSpikeGoodsId() {
        return spikeGoodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsOrgPrice(double goodsOrgPrice) {
        this.goodsOrgPrice = goodsOrgPrice;
    }

    public double getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    public void setSpikePrice(double spikePrice) {
        this.spikePrice = spikePrice;
    }

    public double getSpikePrice() {
        return spikePrice;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setSellNumber(int sellNumber) {
        this.sellNumber = sellNumber;
    }

    public int getSellNumber() {
        return sellNumber;
    }

    public void setSpikeGoodsStatus(String spikeGoodsStatus) {
        this.spikeGoodsStatus = spikeGoodsStatus;
    }

    public String getSpikeGoodsStatus() {
        return spikeGoodsStatus;
    }

    private double spikePrice;
    /**
     * Nothing here ties goodsNumber and sellNumber together; sold may exceed stock if the source
     * data says so.
     */
    private int goodsNumber;
    private int sellNumber;
    /**
     * The status is stored as raw text, and its values are not checked here.
     */
    private String spikeGoodsStatus;
}
