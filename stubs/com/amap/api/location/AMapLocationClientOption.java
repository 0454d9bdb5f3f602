// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: the location request settings, kept as given.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    public boolean needAddress = true;
    public long interval = 2000;
    public long httpTimeOut = 30000;
    public boolean cacheEnable = true;
    public boolean mockEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { mode = m; return this; }
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { httpTimeOut = ms; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean b) { cacheEnable = b; return this; }
    public AMapLocationClientOption setMockEnable(boolean b) { mockEnable = b; return this; }
}
