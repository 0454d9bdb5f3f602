/*
 * Plain data holder for the commission summary that NewTeamPresenter.getCommission passes to
 * NewTeamView.getCommission. It holds five double amounts, each with a getter and setter, and has
 * no logic of its own. A field that is never set keeps Java's default of 0.0, so a missing value
 * reads as zero and not as null.
 */
package com.velvotra.newteam.data;

public class ExtensionCommissionEntity {
    private double areadyExtension;
    private double checking;
    private double extension;
    private double unaccount;
    private double unavarriable;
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
