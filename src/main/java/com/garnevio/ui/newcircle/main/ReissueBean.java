/*
 * Carries the make-up sign result. fillUp reads kfraction directly through package access and
 * treats 0 as failure.
 */
package com.garnevio.ui.newcircle.main;

/**
 * 补签
 */
public class ReissueBean {
    int isContinuity;
    int kfraction;

    public int getIsContinuity() {
        return isContinuity;
    }

    public void setIsContinuity(int isContinuity) {
        this.isContinuity = isContinuity;
    }

    public int getKfraction() {
        return kfraction;
    }

    public void setKfraction(int kfraction) {
        this.kfraction = kfraction;
    }
}
