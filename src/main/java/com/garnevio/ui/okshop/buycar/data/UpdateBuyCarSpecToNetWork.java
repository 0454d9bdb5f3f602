/*
 * Groups a cart id with a spec key and a key name in one object. All three are set by the single
 * constructor, can be changed through setters, and are never checked.
 */
package com.garnevio.ui.okshop.buycar.data;

public class UpdateBuyCarSpecToNetWork {

    private String carId;
    private String specKey;
    private String keyName;

    public UpdateBuyCarSpecToNetWork(String carId, String specKey, String keyName) {
        this.carId = carId;
        this.specKey = specKey;
        this.keyName = keyName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getSpecKey() {
        return specKey;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
