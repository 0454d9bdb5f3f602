/*
 * Freight for one goods: the goods id with its express amount as text, read-only.
 */
package com.garnevio.ui.okshop.sureorder.data;

public class ExpressMoneyBean {
    private String goodsId;

    private String express;

    public String getGoodsId() {
        return goodsId;
    }

    public String getExpress() {
        return express;
    }

}
