// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: a map position.
package com.amap.api.maps2d.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
