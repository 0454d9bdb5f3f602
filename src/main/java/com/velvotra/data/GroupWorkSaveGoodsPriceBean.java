/*
 * Holds price figures as strings. The two total getters substitute "0" for an empty value; every
 * other getter returns its field unchanged.
 */
package com.velvotra.data;

import com.garnevio.baselibrary.utils.StrUtils;

public class GroupWorkSaveGoodsPriceBean {

    private String totalOriginalPrice;
    private String totalDiscountAmount;
    private String discountScale;
    private String price;
    private String originalPrice;
    private String totalPrice;
    private String commissionScale;
    private String message;

    public String getTotalOriginalPrice() {
        // When StrUtils.isEmpty reports the value empty, "0" is returned instead. A value set to
        // "" therefore displays and parses as 0.
        if (StrUtils.isEmpty(totalOriginalPrice)) {
            return "0";
        } else {
            return totalOriginalPrice;
        }
    }

    public void setTotalOriginalPrice(String totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public String getTotalDiscountAmount() {
        // Same substitution as the total original price: an empty value reads as "0".
        if (StrUtils.isEmpty(totalDiscountAmount)) {
            return "0";
        } else {
            return totalDiscountAmount;
        }
    }

    public String getDiscountScale() {
        return discountScale;
    }

    public void setDiscountScale(String discountScale) {
        this.discountScale = discountScale;
    }

    /**
     * Unlike the two totals above, this and the remaining getters return their field as is,
     * including null when it was never set.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCommissionScale() {
        return commissionScale;
    }

    public void setCommissionScale(String commissionScale) {
        this.commissionScale = commissionScale;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
