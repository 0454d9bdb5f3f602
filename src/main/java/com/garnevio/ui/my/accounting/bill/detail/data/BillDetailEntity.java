/*
 * Carries every field of one bill's detail record as returned by getBillDetail and delivered
 * through BillDetailView.getDetailSuccess. All 33 fields are Strings, including amounts, times and
 * type codes. Each getter returns its field as stored, with no default, so any of them may be null
 * when the response leaves it out. Callers must check a value before parsing or displaying it.
 */
package com.garnevio.ui.my.accounting.bill.detail.data;

public class BillDetailEntity {

    private String info;
    /**
     * Stored as text, so it must be parsed before any arithmetic. Unlike the money getters of
     * AccountBlanceEntity, no "0" fallback is applied.
     */
    private String authCost;  //认证费用，保证金
    /**
     * A plain string in whatever format the response supplies; nothing in this class parses or
     * validates it.
     */
    private String shopTime;  //修改时间
    /**
     * taskReason and shopReason are separate fields, and nothing here chooses between them or
     * requires either to be set.
     */
    private String taskReason;
    private String shopReason;
    private String shopGuildId;
    private String duration;
    private String goodsName;
    private String goodsExplain;
    private String chatMode;
    private String chatDuration;
    /**
     * chargeChannel and the rechargeAccount, incomeAccount and expendAccount fields that follow
     * are independent strings, and no rule here ties one to another.
     */
    private String chargeChannel;
    private String rechargeAccount;
    private String incomeAccount;
    private String expendAccount;
    private String shopName;
    private String shopAddress;
    /**
     * billStatus and billStatusExplain are stored independently, so nothing keeps the explanation
     * in step with the status value.
     */
    private String billStatus;
    /**
     * billType, tradeType, billSubType and the later type field are four separate strings, with no
     * check that they agree.
     */
    private String billType;
    private String tradeType;
    private String billSubType;
    private String billNumber;
    private String tradeTime;
    /**
     * No numeric validation happens here: a value such as "12.50" stays the text "12.50" until a
     * caller parses it, and a malformed value is kept as is.
     */
    private String tradePrice;
    private String tradeAccount;
    private String tradeAccountName;
    /**
     * Kept as an unchecked string; whoever loads the icon must handle a null or empty value.
     */
    private String iconPath;
    private String billStatusExplain;
    private String tradeWay;
    private String receiveName;
    private String taskName;
    /**
     * userInfo and info are plain strings, and any structure inside them is left for the caller to
     * decode.
     */
    private String userInfo;
    private String type;

    /**
     * Like every getter in this class, this returns the raw field, so a missing value reaches the
     * caller as null.
     */
    public String getAuthCost() {
        return authCost;
    }

    /**
     * Like every setter in this class, this overwrites the field without checks, and null or an
     * empty string is accepted.
     */
    public void setAuthCost(String authCost) {
        this.authCost = authCost;
    }

    public String getShopTime() {
        return shopTime;
    }

    public void setShopTime(String shopTime) {
        this.shopTime = shopTime;
    }

    public String getTaskReason() {
        return taskReason;
    }

    public void setTaskReason(String taskReason) {
        this.taskReason = taskReason;
    }

    public String getShopReason() {
        return shopReason;
    }

    public void setShopReason(String shopReason) {
        this.shopReason = shopReason;
    }

    public String getShopGuildId() {
        return shopGuildId;
    }

    public void setShopGuildId(String shopGuildId) {
        this.shopGuildId = shopGuildId;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getExpendAccount() {
        return expendAccount;
    }

    public void setExpendAccount(String expendAccount) {
        this.expendAccount = expendAccount;
    }

    public String getIncomeAccount() {
        return incomeAccount;
    }

    public void setIncomeAccount(String incomeAccount) {
        this.incomeAccount = incomeAccount;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public String getChargeChannel() {
        return chargeChannel;
    }

    public void setChargeChannel(String chargeChannel) {
        this.chargeChannel = chargeChannel;
    }

    public String getChatMode() {
        return chatMode;
    }

    public void setChatMode(String chatMode) {
        this.chatMode = chatMode;
    }

    public String getChatDuration() {
        return chatDuration;
    }

    public void setChatDuration(String chatDuration) {
        this.chatDuration = chatDuration;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getGoodsExplain() {
        return goodsExplain;
    }

    public void setGoodsExplain(String goodsExplain) {
        this.goodsExplain = goodsExplain;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBillStatusExplain() {
        return billStatusExplain;
    }

    public void setBillStatusExplain(String billStatusExplain) {
        this.billStatusExplain = billStatusExplain;
    }

    public String getTradeAccountName() {
        return tradeAccountName;
    }

    public void setTradeAccountName(String tradeAccountName) {
        this.tradeAccountName = tradeAccountName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getBillSubType() {
        return billSubType;
    }

    public void setBillSubType(String billSubType) {
        this.billSubType = billSubType;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeWay() {
        return tradeWay;
    }

    public void setTradeWay(String tradeWay) {
        this.tradeWay = tradeWay;
    }
}
