package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data;

public class GoodsSpecValueBean {
    private boolean select;

    private String value;

    public GoodsSpecValueBean(String arg0, boolean arg1) {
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
