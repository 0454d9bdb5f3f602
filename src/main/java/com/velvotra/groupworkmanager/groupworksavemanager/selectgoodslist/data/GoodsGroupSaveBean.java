/*
 * One selectable goods row with logo, name, price and id, Serializable so it can be passed as a
 * whole.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data;

import java.io.Serializable;

public class GoodsGroupSaveBean implements Serializable {
    private String goodsLogo;

    /**
     * selected is a string from the answer, and select is a separate boolean with a setter;
     * nothing here keeps the two in step.
     */
    private String selected;

    private boolean select;

    private String goodsName;

    private String price;

    private String goodsId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getSelected() {
        return selected;
    }

    public boolean isSelect() {
        return select;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
