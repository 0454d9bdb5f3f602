// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: how the own position is shown.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public long interval = 2000;

    public MyLocationStyle interval(long ms) { interval = ms; return this; }
}
