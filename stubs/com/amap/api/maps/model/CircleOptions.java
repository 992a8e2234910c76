// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.CircleOptions (no registry serves
// that SDK): center, radius in meters and fill color of a circle to add to the map.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class CircleOptions {

    LatLng center;
    double radius = 0;
    int fillColor = Color.TRANSPARENT;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
