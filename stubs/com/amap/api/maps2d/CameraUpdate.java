// Stand-in for the AMap (Gaode) SDK, which would reach AMap's servers for positions and map tiles: a change of the map view (centre and/or zoom).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
