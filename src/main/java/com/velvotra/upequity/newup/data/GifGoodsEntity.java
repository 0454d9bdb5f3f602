package com.velvotra.upequity.newup.data;

public class GifGoodsEntity {
    private boolean click;

    private String id;

    private String goodsLogo;

    private String goodsName;

    private String goodsOrgprice;

    public boolean isClick() {
        return click;
    }

    public String getId() {
        return id;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

}
