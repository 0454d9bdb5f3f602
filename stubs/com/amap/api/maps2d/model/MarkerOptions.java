// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: a marker to put on the map.
package com.amap.api.maps2d.model;

public class MarkerOptions {
    public LatLng position;
    public String title;
    public boolean draggable;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions draggable(boolean d) { draggable = d; return this; }
}
