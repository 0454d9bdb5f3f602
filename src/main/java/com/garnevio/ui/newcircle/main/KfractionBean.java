/*
 * Carries the result of addKfraction. CircleMainPresenter.taskComplete reads only kfraction from
 * it, and treats 0 as no score or, for types 1 and 4, as a closed task.
 */
package com.garnevio.ui.newcircle.main;

/**
 * 增加K分
 */
public class KfractionBean {

    private int isContinuity;
    private int isBaseline;
    private int isUpper;
    private int videoUpper;
    /**
     * The granted K-score. A value of 0 suppresses both the completion toast and the new-user
     * dialog.
     */
    private int kfraction;

    public int getIsContinuity() {
        return isContinuity;
    }

    public void setIsContinuity(int isContinuity) {
        this.isContinuity = isContinuity;
    }

    public int getIsBaseline() {
        return isBaseline;
    }

    public void setIsBaseline(int isBaseline) {
        this.isBaseline = isBaseline;
    }

    public int getIsUpper() {
        return isUpper;
    }

    public void setIsUpper(int isUpper) {
        this.isUpper = isUpper;
    }

    public int getVideoUpper() {
        return videoUpper;
    }

    public void setVideoUpper(int videoUpper) {
        this.videoUpper = videoUpper;
    }

    public int getKfraction() {
        return kfraction;
    }

    public void setKfraction(int kfraction) {
        this.kfraction = kfraction;
    }
}
