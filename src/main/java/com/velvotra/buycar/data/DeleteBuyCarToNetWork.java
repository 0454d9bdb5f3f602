/*
 * Wraps a single string of cart IDs for a delete request; the class stores it as given and neither
 * splits nor checks it.
 */
package com.velvotra.buycar.data;

public class DeleteBuyCarToNetWork {
    public DeleteBuyCarToNetWork(String carIds){
        this.carIds = carIds;
    }
    private String carIds;

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }
}
