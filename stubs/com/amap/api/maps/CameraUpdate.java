// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate (no registry serves that SDK):
// one camera move, made by CameraUpdateFactory and carried out by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final int CHANGE_LATLNG = 1;
    static final int ZOOM_TO = 2;
    static final int LATLNG_BOUNDS = 3;

    final int kind;
    final LatLng latLng;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(int kind, LatLng latLng, float zoom, LatLngBounds bounds, int padding) {
        this.kind = kind;
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
