/*
 * One goods row of the shop list: logo, name, member and commission prices, promotion and express
 * flags, hot number and id. Every field is a read-only string, so callers compare the flags as
 * text and parse the numbers.
 */
package com.garnevio.ui.okshop;

public class NewShopListBean {
    private String goodsLogo;

    private String goodsName;

    private String memberGoodsPrice;

    private String isPromotion;

    private String isExpress;

    private String commissionPrice;

    private String hotNumber;

    private String goodsId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMemberGoodsPrice() {
        return memberGoodsPrice;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getIsExpress() {
        return isExpress;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

}
