// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: told each location result.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
