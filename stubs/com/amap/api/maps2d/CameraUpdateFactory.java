// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: makes view changes.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate changeLatLng(LatLng target) { return new CameraUpdate(target, null); }
    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom); }
}
