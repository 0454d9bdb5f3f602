/*
 * Holds the sign-in panel data that getSignInfo passes to loadSignInfoSuccess: the string flags
 * isTodaySign and isSignSeven, signContinuityDay, and a list of per-day entries. Each entry in
 * CircleSignInfoDetailsDTOsBean carries its own isSign, isToday and signKfraction strings. Values
 * are stored as received, and unset fields stay null.
 */
package com.garnevio.ui.circle;

import java.util.List;

public class CircleMainSignBean {

    private String isTodaySign;
    private String isSignSeven;
    /**
     * signContinuityDay is a String. Integer.parseInt on it throws NumberFormatException if it is
     * null or not numeric, so guard before converting.
     */
    private String signContinuityDay;
    /**
     * This list stays null until it is set, so check for null before iterating.
     */
    private List<CircleSignInfoDetailsDTOsBean> circleSignInfoDetailsDTOs;

    public String getIsTodaySign() {
        return isTodaySign;
    }

    public void setIsTodaySign(String isTodaySign) {
        this.isTodaySign = isTodaySign;
    }

    public String getIsSignSeven() {
        return isSignSeven;
    }

    public void setIsSignSeven(String isSignSeven) {
        this.isSignSeven = isSignSeven;
    }

    public String getSignContinuityDay() {
        return signContinuityDay;
    }

    public void setSignContinuityDay(String signContinuityDay) {
        this.signContinuityDay = signContinuityDay;
    }

    public List<CircleSignInfoDetailsDTOsBean> getCircleSignInfoDetailsDTOs() {
        return circleSignInfoDetailsDTOs;
    }

    public void setCircleSignInfoDetailsDTOs(List<CircleSignInfoDetailsDTOsBean> circleSignInfoDetailsDTOs) {
        this.circleSignInfoDetailsDTOs = circleSignInfoDetailsDTOs;
    }

    /**
     * Static nested class, so day entries can be created without an enclosing CircleMainSignBean.
     */
    public static class CircleSignInfoDetailsDTOsBean {

        private String isSign;
        private String isToday;
        private String signKfraction;

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public String getIsToday() {
            return isToday;
        }

        public void setIsToday(String isToday) {
            this.isToday = isToday;
        }

        public String getSignKfraction() {
            return signKfraction;
        }

        public void setSignKfraction(String signKfraction) {
            this.signKfraction = signKfraction;
        }
    }
}
