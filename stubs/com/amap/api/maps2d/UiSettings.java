// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: the map's control settings, kept as given.
package com.amap.api.maps2d;

public class UiSettings {
    public boolean myLocationButton, scrollGestures = true, zoomControls = true, zoomGestures = true;

    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
    public void setScrollGesturesEnabled(boolean b) { scrollGestures = b; }
    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setZoomGesturesEnabled(boolean b) { zoomGestures = b; }
}
