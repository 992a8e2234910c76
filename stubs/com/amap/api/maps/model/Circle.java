// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Circle (no registry serves that SDK):
// a filled circle on the map, drawn by the stand-in MapView.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

/**
 * Center, radius and fill color are fixed once the circle is made, and only the z-index changes
 * later in this stub; AMap's Circle also has setters such as setCenter, setRadius and
 * setFillColor.
 */
public final class Circle {

    private final View host;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private float zIndex = 0f;
    private boolean removed = false;

    public Circle(CircleOptions options, View host) {
        this.host = host;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.postInvalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        removed = true;
        host.postInvalidate();
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * A circle reaching past every corner of the canvas fills the whole canvas.
     */
    public void draw(Canvas canvas, Projection projection, float metersPerPixel, Resources resources) {
        if (removed || center == null || radius <= 0 || metersPerPixel <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);

        Point point = projection.toScreenLocation(center);
        double radiusPx = radius / metersPerPixel;
        double farX = Math.max(Math.abs(point.x), Math.abs(canvas.getWidth() - point.x));
        double farY = Math.max(Math.abs(point.y), Math.abs(canvas.getHeight() - point.y));
        if (radiusPx * radiusPx >= farX * farX + farY * farY) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        } else {
            canvas.drawCircle(point.x, point.y, (float) radiusPx, paint);
        }
    }
}
