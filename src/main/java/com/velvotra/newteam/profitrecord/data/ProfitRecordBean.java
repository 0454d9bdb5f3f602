package com.velvotra.newteam.profitrecord.data;

public class ProfitRecordBean {
    private String createTime;

    private int orderType;

    private String goodsImg;

    private String goodsName;

    private String goodsSpec;

    private String goodsNum;

    private String money;

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getMoney() {
        return money;
    }

}
