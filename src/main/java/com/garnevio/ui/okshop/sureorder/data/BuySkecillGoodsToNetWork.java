/*
 * Holds the values sent to buy a spike good: the item, period, quantity and spec, the buyer's
 * noble and equity levels, the recipient's name, phone and address, and a remark. All eleven
 * fields are Strings with plain getters and setters and no checks or defaults, so any field never
 * set stays null.
 */
package com.garnevio.ui.okshop.sureorder.data;

public class BuySkecillGoodsToNetWork {
    /**
     * spikeGoodsId : 商品id
     * number : 数量
     * specsKey : 规格key
     * specsKeyName : 规格名称
     * nobleLevel : 贵族等级
     * equityLevel : 会员等级
     * consignee : 收货人
     * phoneNumber : 手机号码
     * address : 收货地址
     */
    private String remark;
    /**
     * periodId and remark are not listed in the field description above; like the others they are
     * sent as whatever String the caller sets.
     */
    private String periodId;
    private String spikeGoodsId;
    /**
     * The quantity is kept as text, so the caller decides its formatting; nothing here checks that
     * it is numeric or positive.
     */
    private String number;
    private String specsKey;
    private String specsKeyName;
    /**
     * Both level fields are free Strings; this class does not compare them with any known set of
     * levels.
     */
    private String nobleLevel;
    private String equityLevel;
    private String consignee;
    private String phoneNumber;
    private String address;

    /**
     * Unlike the price getters of SureOrderGoodsBean, these return the raw field with no
     * substitution for null or empty.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getSpikeGoodsId() {
        return spikeGoodsId;
    }

    public void setSpikeGoodsId(String spikeGoodsId) {
        this.spikeGoodsId = spikeGoodsId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSpecsKey() {
        return specsKey;
    }

    public void setSpecsKey(String specsKey) {
        this.specsKey = specsKey;
    }

    public String getSpecsKeyName() {
        return specsKeyName;
    }

    public void setSpecsKeyName(String specsKeyName) {
        this.specsKeyName = specsKeyName;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getEquityLevel() {
        return equityLevel;
    }

    public void setEquityLevel(String equityLevel) {
        this.equityLevel = equityLevel;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
