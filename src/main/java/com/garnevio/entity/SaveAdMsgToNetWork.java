/*
 * Immutable pair of an ad location and a device code, both set once by the constructor and exposed
 * through getters with no setters.
 */
package com.garnevio.entity;

public class SaveAdMsgToNetWork {

    private String adLocation;
    private String deviceCode;

    public SaveAdMsgToNetWork(String adLocation, String deviceCode) {
        this.adLocation = adLocation;
        this.deviceCode = deviceCode;
    }

    public String getAdLocation() {
        return adLocation;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
