/*
 * Holds the fields of one purchase request for a time-limited goods item as eleven plain String
 * properties, each with its own getter and setter: the goods, period and spec keys, quantity,
 * levels, remark, and delivery contact and address. Nothing is validated, converted or defaulted,
 * so every value is sent exactly as it was set, and a property never set reads as null.
 */
package com.velvotra.sureorder.data;

public class BuySkecillGoodsToNetWork {

    /**
     * remark : string
     * periodId : string
     * spikeGoodsId : string
     * number : 0
     * specsKey : string
     * specsKeyName : string
     * nobleLevel : string
     * equityLevel : string
     * consignee : string
     * phoneNumber : string
     * address : string
     */

    private String remark;
    /**
     * Together with spikeGoodsId and specsKey, this identifies what is being bought; the class
     * does not check that any of them is present.
     */
    private String periodId;
    private String spikeGoodsId;
    /**
     * Stored as a String even though the sample above shows a numeric 0, so callers must format
     * the quantity themselves.
     */
    private String number;
    private String specsKey;
    /**
     * Carries the readable spec name next to specsKey; the two are set independently and nothing
     * keeps them in step.
     */
    private String specsKeyName;
    private String nobleLevel;
    private String equityLevel;
    /**
     * Consignee, phoneNumber and address together make up the delivery details and are passed
     * through unchanged.
     */
    private String consignee;
    private String phoneNumber;
    private String address;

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
