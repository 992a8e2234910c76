// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Marker (no registry serves that SDK):
// an image pinned to a position, drawn by the stand-in MapView.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.Projection;

/**
 * Only the position can change after the marker is made in this stub, and the snippet shows only
 * in toString, never in an info window; AMap's Marker can also change its icon and anchor and
 * shows its snippet in an info window.
 */
public final class Marker {

    private static final float DEFAULT_PIN_RADIUS = 12f;

    private final View host;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final String snippet;
    private boolean removed = false;

    public Marker(MarkerOptions options, View host) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.snippet = options.snippet;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.postInvalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        removed = true;
        host.postInvalidate();
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Without an image (none given, or its resource can't be decoded) a plain red pin is drawn.
     */
    public void draw(Canvas canvas, Projection projection, float metersPerPixel, Resources resources) {
        if (removed || position == null) {
            return;
        }
        Point point = projection.toScreenLocation(position);
        Bitmap bitmap = icon == null ? null : icon.resolve(resources);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, point.x - anchorU * bitmap.getWidth(), point.y - anchorV * bitmap.getHeight(), null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(point.x, point.y - DEFAULT_PIN_RADIUS, DEFAULT_PIN_RADIUS, paint);
        }
    }

    @Override
    public String toString() {
        return "Marker{" + position + (snippet == null ? "" : ", " + snippet) + "}";
    }
}
