/*
 * Bundles a cart ID with a new spec key and spec name into one object, with a getter and a setter
 * per field.
 */
package com.velvotra.buycar.data;

public class UpdateBuyCarSpecToNetWork {
    /**
     * Stores carId, specKey and keyName in argument order; nothing checks them for null or empty.
     */
    public UpdateBuyCarSpecToNetWork(String carId,String specKey,String keyName){
        this.carId = carId;
        this.specKey = specKey;
        this.keyName = keyName;
    }
    private String carId;
    private String specKey;
    private String keyName;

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
