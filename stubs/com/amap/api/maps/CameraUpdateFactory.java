// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdateFactory (no registry serves
// that SDK): makes the camera moves AMap.moveCamera carries out.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centers the camera on the point, keeping the zoom. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.CHANGE_LATLNG, latLng, 0f, null, 0);
    }

    /** Sets the zoom level, keeping the center. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.ZOOM_TO, null, zoom, null, 0);
    }

    /**
     * Centers and zooms so the whole box shows with the given padding (pixels) on every side. Before
     * the map has a size, the move waits until it is laid out.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.LATLNG_BOUNDS, null, 0f, bounds, padding);
    }
}
