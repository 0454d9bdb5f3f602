/*
 * Holds five double amounts read and written through plain accessors, with no totals computed and
 * no rule tying the amounts to one another; unset amounts read as 0.0.
 */
package com.garnevio.entity;

public class ExtensionCommissionEntity {
    /**
     * Amounts are binary doubles, so values such as 0.1 are stored approximately and sums of them
     * can show rounding in the last digits.
     */
    private double unavarriable;
    private double checking;
    private double extension;
    private double unaccount;
    private double areadyExtension;

    public double getUnavarriable() {
        return unavarriable;
    }

    public void setUnavarriable(double unavarriable) {
        this.unavarriable = unavarriable;
    }

    public double getChecking() {
        return checking;
    }

    public void setChecking(double checking) {
        this.checking = checking;
    }

    public double getExtension() {
        return extension;
    }

    public void setExtension(double extension) {
        this.extension = extension;
    }

    public double getUnaccount() {
        return unaccount;
    }

    public void setUnaccount(double unaccount) {
        this.unaccount = unaccount;
    }

    public double getAreadyExtension() {
        return areadyExtension;
    }

    public void setAreadyExtension(double areadyExtension) {
        this.areadyExtension = areadyExtension;
    }
}
