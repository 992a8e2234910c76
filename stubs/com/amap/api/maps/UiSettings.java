// Stand-in for the AMap 3D map SDK's com.amap.api.maps.UiSettings (no registry serves that SDK):
// which map controls and gestures are on. The stand-in MapView draws no zoom controls or location
// button and offers pan and pinch-zoom only, so these switches are kept and reported, not drawn.
package com.amap.api.maps;

public final class UiSettings {

    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled = false;
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings{zoomControls=" + zoomControlsEnabled + ", myLocationButton=" + myLocationButtonEnabled
                + ", rotate=" + rotateGesturesEnabled + ", tilt=" + tiltGesturesEnabled + "}";
    }
}
