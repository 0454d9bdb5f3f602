/*
 * Sets up an AMap location client for high-accuracy fixes with address lookup and a 20 second
 * network timeout, and registers this object as its listener. startMapLocation begins updates.
 * onLocationChanged stops the client on the first result whose error code is 0 and hands that
 * result to the callback. Failed results do not stop the client.
 */
package com.garnevio.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One location fix through AMap; a successful fix (error code 0) goes to the callback and the
 * client is stopped.
 */
public class MapLocationHelper implements AMapLocationListener {

    public interface LocationCallBack {
        void onCallLocationSuc(AMapLocation aMapLocation);
    }

    private final LocationCallBack callBack;
    private final AMapLocationClient mLocationClient;

    public MapLocationHelper(Context context, LocationCallBack callBack) {
        this.callBack = callBack;
        // Uses the application context so the client does not hold on to an Activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Timeout in milliseconds: 20000 is 20 seconds.
        option.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
    }

    public void startMapLocation() {
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null or failed fixes are dropped silently, so the caller gets no callback for them.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mLocationClient.stopLocation();
            if (callBack != null) {
                callBack.onCallLocationSuc(aMapLocation);
            }
        }
    }
}
