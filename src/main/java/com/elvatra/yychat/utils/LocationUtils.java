/*
 * Facade over AMapUtils that also keeps the latest successful fix. init, startLocation and
 * stopLocation only forward to AMapUtils, whose listener writes each fix into both aMapLocation
 * and aMapLocation2. The string getters return a placeholder until the first fix: "定位中" for the
 * city and "" for the rest.
 */
package com.elvatra.yychat.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;

/**
 * 定位
 */
public class LocationUtils {

    private static final LocationUtils instance = new LocationUtils();

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        AMapUtils.getInstance().init(context);
    }

    public void startLocation() {
        AMapUtils.getInstance().startLocation();
    }

    public void stopLocation() {
        AMapUtils.getInstance().stopLocation();
    }

    /**
     * Null until the first successful fix; isLocationSuccess reports exactly this.
     */
    private AMapLocation aMapLocation;
    /**
     * Written by the same listener call as aMapLocation but through its own setter, so either slot
     * can be replaced alone.
     */
    private AMapLocation aMapLocation2;

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public boolean isLocationSuccess() {
        return aMapLocation != null;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public String getCity() {
        if (aMapLocation == null) return "定位中";
        return aMapLocation.getCity();
    }

    /**
     * Coordinates are turned into text by string concatenation, with "" standing for no fix.
     */
    public String getLongitude() {
        if (aMapLocation == null) return "";
        return "" + aMapLocation.getLongitude();
    }


    public String getLatitude() {
        if (aMapLocation == null) return "";
        return "" + aMapLocation.getLatitude();
    }

    public String getAddress() {
        if (aMapLocation == null) return "";
        return aMapLocation.getAddress();
    }
    public AMapLocation getaMapLocation2() {
        return aMapLocation2;
    }

    public void setaMapLocation2(AMapLocation aMapLocation) {
        this.aMapLocation2 = aMapLocation;
    }

}
