/*
 * Holds one carIds string, set at construction and replaceable by setter; its format is left to
 * the caller.
 */
package com.garnevio.ui.okshop.buycar.data;

public class DeleteBuyCarToNetWork {

    private String carIds;

    public DeleteBuyCarToNetWork(String carIds) {
        this.carIds = carIds;
    }

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }
}
