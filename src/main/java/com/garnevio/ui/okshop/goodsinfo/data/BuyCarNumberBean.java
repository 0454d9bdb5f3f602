/*
 * The cart item count, held as a read-only string; parse it before use.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

public class BuyCarNumberBean {
    private String sum;

    public String getSum() {
        return sum;
    }

}
