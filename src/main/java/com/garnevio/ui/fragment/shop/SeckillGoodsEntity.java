package com.garnevio.ui.fragment.shop;

/**
 * Data holder for one flash-sale goods row, read by SeckillGoodsHolder to draw the prices, sold
 * percentage and status image and to build the detail-screen intent.
 */
public class SeckillGoodsEntity {

    private int spikeGoodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * Original price, shown next to the flash-sale spikePrice.
     */
    private double goodsOrgPrice;
    private double spikePrice;
    /**
     * Total stock; sellNumber divided by it gives the sold percentage, e.g. 30 of 120 shows 25%.
     */
    private int goodsNumber;
    private int sellNumber;
    /**
     * Status code kept as a string. "1" to "4" choose the status image and the click action in
     * SeckillGoodsHolder, and "4" is the code that checks for a default address before opening
     * details.
     */
    private String spikeGoodsStatus;
    /**
     * Passed to the detail screen together with spikeGoodsId.
     */
    private String periodId;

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
}
