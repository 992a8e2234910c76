// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.PolylineOptions (no registry serves
// that SDK): the points and look of a line to add to the map.
package com.amap.api.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();
    final List<Integer> colorValues = new ArrayList<>();
    float width = 10f;
    int color = Color.BLACK;
    float zIndex = 0f;
    boolean visible = true;
    boolean dotted = false;
    boolean gradient = false;

    public PolylineOptions add(LatLng... latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    /**
     * The options' own list: changes to it change the options.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * One color per point; segment i takes the color of point i (blended to point i+1 when
     * useGradient is set).
     */
    public PolylineOptions colorValues(List<Integer> colors) {
        colorValues.clear();
        if (colors != null) {
            colorValues.addAll(colors);
        }
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.gradient = useGradient;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dotted = dottedLine;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
