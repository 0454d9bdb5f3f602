/*
 * Holds the result of doSign, which the presenter passes to signSuccess: signType, signKfraction,
 * additionalKfraction and currentKfraction. All four are Strings stored without conversion.
 */
package com.garnevio.ui.circle;

public class SignSuccessBean {

    private String signType;
    private String additionalKfraction;
    private String signKfraction;
    /**
     * currentKfraction has the same name as the field in CircleMainBean, and a view can read the
     * current value from this result without reloading the home page.
     */
    private String currentKfraction;

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getAdditionalKfraction() {
        return additionalKfraction;
    }

    public void setAdditionalKfraction(String additionalKfraction) {
        this.additionalKfraction = additionalKfraction;
    }

    public String getSignKfraction() {
        return signKfraction;
    }

    public void setSignKfraction(String signKfraction) {
        this.signKfraction = signKfraction;
    }

    public String getCurrentKfraction() {
        return currentKfraction;
    }

    public void setCurrentKfraction(String currentKfraction) {
        this.currentKfraction = currentKfraction;
    }
}
