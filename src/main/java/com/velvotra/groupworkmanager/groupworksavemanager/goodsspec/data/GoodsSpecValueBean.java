/*
 * Pairs one spec value with whether it is picked. The value is fixed at construction, and only the
 * picked state changes afterwards.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data;

public class GoodsSpecValueBean {
    private boolean select;

    private String value;

    public GoodsSpecValueBean(String value, boolean select) {
        this.value = value;
        this.select = select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public String getValue() {
        return value;
    }

}
