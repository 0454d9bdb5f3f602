/*
 * Plain data holder for one goods entry. Every field has a getter that returns it unchanged and a
 * setter that overwrites it, with no validation, parsing or default values. Of its 26 fields, 25
 * are strings and only buyLimit is an int.
 */
package com.velvotra.data;

public class GroupWorkSaveGoodsDetailsBean {

    /**
     * Values stay as the strings they were set with, and a field never set reads back as null.
     * Callers must null-check and parse before any arithmetic or comparison.
     */
    private String id;
    private String activityId;
    private String goodsName;
    private String goodsImgs;
    private String goodsLogo;
    /**
     * Prices are text, so comparing them as strings orders them wrongly: "9.5" sorts after "10".
     * Parse them to numbers before comparing.
     */
    private String goodsOrgPrice;
    private String discountPrice;
    private String desInfo;
    /**
     * Counts such as peopleNum and goodsNum are also strings and need parsing before being used as
     * numbers.
     */
    private String peopleNum;
    private String goodsNum;
    private String activityName;
    /**
     * endTime and startTime hold whatever text was set; no date handling happens here.
     */
    private String endTime;
    /**
     * The only primitive field, so an unset buyLimit reads as 0 rather than null, and a caller
     * cannot tell 0 from absent.
     */
    private int buyLimit;
    /**
     * Flag-like fields are strings, not booleans. Checks must compare text, and null is possible
     * when unset.
     */
    private String isMember;
    private String isEquity;
    private String highestDiscount;
    private String minCustomizeNum;
    private String businessUserid;
    private String businessName;
    private String activityStatus;
    private String bphone;
    private String nickName;
    private String startTime;
    private String normalCreate;
    private String normalJoin;
    private String imUserId;


    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the primitive as stored, 0 if never set.
     */
    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsEquity() {
        return isEquity;
    }

    public void setIsEquity(String isEquity) {
        this.isEquity = isEquity;
    }

    public String getHighestDiscount() {
        return highestDiscount;
    }

    public void setHighestDiscount(String highestDiscount) {
        this.highestDiscount = highestDiscount;
    }

    public String getMinCustomizeNum() {
        return minCustomizeNum;
    }

    public void setMinCustomizeNum(String minCustomizeNum) {
        this.minCustomizeNum = minCustomizeNum;
    }

    public String getBusinessUserid() {
        return businessUserid;
    }

    public void setBusinessUserid(String businessUserid) {
        this.businessUserid = businessUserid;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    public void setGoodsOrgPrice(String goodsOrgPrice) {
        this.goodsOrgPrice = goodsOrgPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public void setDesInfo(String desInfo) {
        this.desInfo = desInfo;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getNormalCreate() {
        return normalCreate;
    }

    public void setNormalCreate(String normalCreate) {
        this.normalCreate = normalCreate;
    }

    public String getNormalJoin() {
        return normalJoin;
    }

    public void setNormalJoin(String normalJoin) {
        this.normalJoin = normalJoin;
    }
}
