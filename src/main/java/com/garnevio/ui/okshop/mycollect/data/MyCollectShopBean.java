/*
 * Read-only row of a collected goods: logo, name, member and commission prices, promotion, express
 * and isOn flags, hot number and id, all strings. Its names differ from NewShopListBean
 * (memberPrice against memberGoodsPrice, promotion against isPromotion), so mapping code cannot be
 * shared unchanged.
 */
package com.garnevio.ui.okshop.mycollect.data;

public class MyCollectShopBean {
    private String isOn;

    private String isExpress;

    private String hotNumber;

    private String goodsLogo;

    private String promotion;

    private String goodsName;

    private String memberPrice;

    private String commissionPrice;

    private String goodsId;

    public String getIsOn() {
        return isOn;
    }

    public String getIsExpress() {
        return isExpress;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

}
