/*
 * Holds two int settings, conversionScale and deductionProportion, and two double amounts, kbMoney
 * and kdMoney, each with a plain getter and setter and no computation linking them.
 */
package com.garnevio.entity;

public class KbAdminEntity {
    private int conversionScale;
    private int deductionProportion;
    /**
     * kdMoney is a double here but a String in KbExChangeListEntity, so values moved between the
     * two need parsing or formatting.
     */
    private double kbMoney;
    private double kdMoney;

    public double getKdMoney() {
        return kdMoney;
    }

    public void setKdMoney(double kdMoney) {
        this.kdMoney = kdMoney;
    }

    public double getKbMoney() {
        return kbMoney;
    }

    public void setKbMoney(double kbMoney) {
        this.kbMoney = kbMoney;
    }

    public void setConversionScale(int conversionScale) {
        this.conversionScale = conversionScale;
    }

    public int getConversionScale() {
        return conversionScale;
    }

    public void setDeductionProportion(int deductionProportion) {
        this.deductionProportion = deductionProportion;
    }

    public int getDeductionProportion() {
        return deductionProportion;
    }
}
