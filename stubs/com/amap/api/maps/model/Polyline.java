// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Polyline (no registry serves that
// SDK): a line on the map, drawn by the stand-in MapView.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.View;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * Points, colors, width, visibility and z-index are fixed once the line is made, because every
 * field but removed is final; AMap's Polyline has setters such as setPoints, setColor, setWidth
 * and setVisible to change a line after it is added.
 */
public final class Polyline {

    private final View host;
    private final List<LatLng> points;
    private final List<Integer> colorValues;
    private final float width;
    private final int color;
    private final float zIndex;
    private final boolean visible;
    private final boolean dotted;
    private final boolean gradient;
    private boolean removed = false;

    /**
     * Copies the options' points and look: later changes to the options leave this line as it is.
     * The host view is redrawn when the line goes.
     */
    public Polyline(PolylineOptions options, View host) {
        this.host = host;
        this.points = new ArrayList<>(options.points);
        this.colorValues = new ArrayList<>(options.colorValues);
        this.width = options.width;
        this.color = options.color;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.dotted = options.dotted;
        this.gradient = options.gradient;
    }

    public void remove() {
        removed = true;
        host.postInvalidate();
    }

    public boolean isRemoved() {
        return removed;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void draw(Canvas canvas, Projection projection, float metersPerPixel, Resources resources) {
        if (removed || !visible || points.size() < 2) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (dotted) {
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setPathEffect(new DashPathEffect(new float[]{width * 2, width * 1.5f}, 0));
        }

        List<Point> screen = new ArrayList<>(points.size());
        for (LatLng latLng : points) {
            screen.add(projection.toScreenLocation(latLng));
        }

        if (colorValues.isEmpty()) {
            Path path = new Path();
            path.moveTo(screen.get(0).x, screen.get(0).y);
            for (int i = 1; i < screen.size(); i++) {
                path.lineTo(screen.get(i).x, screen.get(i).y);
            }
            paint.setColor(color);
            canvas.drawPath(path, paint);
            return;
        }

        for (int i = 0; i + 1 < screen.size(); i++) {
            Point from = screen.get(i);
            Point to = screen.get(i + 1);
            int fromColor = colorAt(i);
            if (gradient && (from.x != to.x || from.y != to.y)) {
                paint.setShader(new LinearGradient(from.x, from.y, to.x, to.y, fromColor, colorAt(i + 1),
                        Shader.TileMode.CLAMP));
            } else {
                paint.setShader(null);
                paint.setColor(fromColor);
            }
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
        }
    }

    private int colorAt(int index) {
        return colorValues.get(Math.min(index, colorValues.size() - 1));
    }
}
