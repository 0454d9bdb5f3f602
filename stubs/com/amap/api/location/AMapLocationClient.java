// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles. No position can be had here: each startLocation reports
// one failed location (error code 12, posted to the main thread) to the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener l) { listener = l; }
    public void setLocationOption(AMapLocationClientOption o) { option = o; }
    public boolean isStarted() { return started; }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (started && listener != null) {
                    AMapLocation failed = new AMapLocation("amap");
                    failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                    failed.setErrorInfo("Location service is not available");
                    listener.onLocationChanged(failed);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
