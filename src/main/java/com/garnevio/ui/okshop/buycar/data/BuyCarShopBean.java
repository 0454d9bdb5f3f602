/*
 * Cart group for one shop: shop id and name, its BuyCarGoodsBean lines, a check flag and a show
 * flag. Both flags start false and change only through their setters. Nothing here keeps check in
 * step with the lines' own check flags.
 */
package com.garnevio.ui.okshop.buycar.data;

import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;

import java.util.List;

public class BuyCarShopBean {

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopId;

    /**
     * setList stores the passed list itself, and getList returns it.
     */
    private List<com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean> list;

    private boolean check;

    private boolean show;

    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public List<com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean> getList() {
        return list;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isShow() {
        return show;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setList(List<com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean> list) {
        this.list = list;
    }

    public String getShopName() {
        return shopName;
    }

}
