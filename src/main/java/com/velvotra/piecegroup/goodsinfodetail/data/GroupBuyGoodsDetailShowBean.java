/*
 * Holds the group-buy goods detail shown on screen as a plain bean, with every field kept as a
 * String and set or read through matching setters and getters. The getters for express fee, price,
 * cash back and people count turn a value that StrUtils.isEmpty reports as empty into "0" and
 * write that "0" back into the field. A static factory fills a bean with fixed values, including
 * an end time two hours after the call.
 */
package com.velvotra.piecegroup.goodsinfodetail.data;

import com.garnevio.baselibrary.utils.StrUtils;

/**
 * 拼团详情（商品拼团）
 */
public class GroupBuyGoodsDetailShowBean {

    /**
     * Every field stays unset until its setter is called; only the four defaulting getters give
     * anything other than what was last set.
     */
    private String shopName; //商铺
    private String businessUserId;//商户用户id
    private String name; //商品名称
    private String cooperateId;
    private String cashBack;  //返现金额
    private String peopleNum; // 拼团人数
    private String images; //banner 图
    private String price; //商品价格
    private String status;  //拼团状态
    private String desInfo;  //网页链接
    private String goodsId;  //商品ID
    private String logo;
    private String shopId;
    private String normalExpress; //快递 费用
    private String goodsSepcKey;
    private String goodsSepcName;

    /**
     * The factory at the end stores this as epoch milliseconds in decimal text.
     */
    private String endTime;  //结束时间
    private String commissionAmount;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    /**
     * Reading this has a side effect: an empty fee is overwritten with "0", so the field keeps "0"
     * afterwards until setNormalExpress stores a new value.
     */
    public String getNormalExpress() {
        if (StrUtils.isEmpty(normalExpress)){
            normalExpress="0";
        }
        return normalExpress;
    }

    public void setNormalExpress(String normalExpress) {
        this.normalExpress = normalExpress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsSepcKey() {
        return goodsSepcKey;
    }

    public void setGoodsSepcKey(String goodsSepcKey) {
        this.goodsSepcKey = goodsSepcKey;
    }

    public String getGoodsSepcName() {
        return goodsSepcName;
    }

    public void setGoodsSepcName(String goodsSepcName) {
        this.goodsSepcName = goodsSepcName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Same rule as the express fee: an empty price becomes "0" and is stored, so getPrice never
     * hands back the empty value it found.
     */
    public String getPrice() {
        if (StrUtils.isEmpty(price)){
            price="0";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * An empty cash back amount is stored as "0" here, in the same way as the price.
     */
    public String getCashBack() {
        if (StrUtils.isEmpty(cashBack)){
            cashBack="0";
        }
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    /**
     * An empty people count becomes "0" in the same way, so callers always get a digit string from
     * this getter.
     */
    public String getPeopleNum() {
        if (StrUtils.isEmpty(peopleNum)){
            peopleNum="0";
        }
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setDesInfo(String desInfo) {
        this.desInfo = desInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCooperateId() {
        return cooperateId;
    }

    public void setCooperateId(String cooperateId) {
        this.cooperateId = cooperateId;
    }

    public static GroupBuyGoodsDetailShowBean test() {
        GroupBuyGoodsDetailShowBean bean = new GroupBuyGoodsDetailShowBean();
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours; the product fits in an int and is widened
        // to long when added to the current time.
        bean.setEndTime(String.valueOf(System.currentTimeMillis() + 2 * 60 * 60 * 1000));
        bean.setName("测试商品");
        bean.setCashBack("10.00");
        // The three addresses are joined with commas into one String, and getImages returns it in
        // that form.
        bean.setImages("http://www.33lc.com/article/UploadPic/2012-8/2012891165344737.jpg," +
                "http://pic1.win4000.com/wallpaper/5/51b3ed9dc2559.jpg," +
                "http://attach.bbs.miui.com/forum/201311/24/215347n3kjpxpj3220jj9r.jpg");
        bean.setPeopleNum("5");
        bean.setPrice("19.99");
        bean.setDesInfo("http://www.baidu.com");
        return bean;
    }
}
