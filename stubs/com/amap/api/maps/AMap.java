// Stand-in for the AMap 3D map SDK's com.amap.api.maps.AMap (no registry serves that SDK): the map
// behind a MapView. It keeps the camera (center and zoom) and the overlays the app adds (lines,
// circles, markers), draws them over a plain tile grid (no map tiles: nothing is fetched), tells
// listeners when the map is laid out and when the camera moves, and renders snapshots as bitmaps.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class AMap {

    private static final String TAG = "AMap";

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final double EARTH_CIRCUMFERENCE_M = 2 * Math.PI * 6378137.0;
    private static final int LAND_COLOR = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int GRID_COLOR = Color.rgb(0xE0, 0xDC, 0xD3);
    private static final int MY_LOCATION_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LNG = "amap.camera.lng";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();

    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    private int mapType = MAP_TYPE_NORMAL;

    /** Lines and circles, in the order added; drawn by zIndex under the markers. */
    private final List<Object> shapes = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private boolean loaded = false;
    private boolean destroyed = false;
    private CameraUpdate pendingBoundsUpdate;
    private boolean cameraNotifyPosted = false;

    private boolean myLocationEnabled = false;
    private int myLocationType = 0;
    private Location myLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(target, zoom, density(), mapView.getWidth(), mapView.getHeight());
    }

    /**
     * Ground meters covered by one view pixel at the camera center.
     */
    public float getScalePerPixel() {
        return (float) (EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(target.latitude))
                / Projection.worldSize(zoom, density()));
    }

    private CameraPosition getCameraPosition() {
        // The camera here is only a center and a zoom, and nothing in this stub tilts or rotates
        // the map, whereas the AMap SDK's camera also carries tilt and bearing.
        return new CameraPosition(target, zoom);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setMapType(int type) {
        this.mapType = type;
        mapView.postInvalidate();
    }

    /**
     * On: the last GPS fix the device knows is shown as a blue dot with its accuracy ring.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            refreshMyLocation();
        }
        mapView.postInvalidate();
    }

    /**
     * 1 locate, 2 follow, 3 rotate: each centers the camera on the known location when set.
     */
    public void setMyLocationType(int type) {
        myLocationType = type;
        // Each of the three types only centers the camera once on the fix already known. In the
        // AMap SDK, follow keeps the camera on each new fix and rotate also turns the map with the
        // device's heading.
        if (myLocationEnabled && myLocation != null && type >= 1 && type <= 3) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
        }
    }

    /**
     * Removes every line, circle and marker.
     */
    public void clear() {
        for (Object shape : new ArrayList<>(shapes)) {
            if (shape instanceof Polyline) {
                ((Polyline) shape).remove();
            } else {
                ((Circle) shape).remove();
            }
        }
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        shapes.clear();
        markers.clear();
        mapView.postInvalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mapView);
        shapes.add(polyline);
        mapView.postInvalidate();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mapView);
        shapes.add(circle);
        mapView.postInvalidate();
        return circle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        markers.add(marker);
        mapView.postInvalidate();
        return marker;
    }

    /**
     * With moveToCenter the camera then shows all the new markers.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> optionsList, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>(optionsList.size());
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (MarkerOptions options : optionsList) {
            Marker marker = addMarker(options);
            added.add(marker);
            if (marker.getPosition() != null) {
                builder.include(marker.getPosition());
                any = true;
            }
        }
        if (moveToCenter && any) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        }
        return added;
    }

    /**
     * Moves at once; listeners hear of it on the main thread afterwards.
     */
    public void moveCamera(CameraUpdate update) {
        switch (update.kind) {
            case CameraUpdate.CHANGE_LATLNG:
                target = update.latLng;
                break;
            case CameraUpdate.ZOOM_TO:
                zoom = clampZoom(update.zoom);
                break;
            case CameraUpdate.LATLNG_BOUNDS:
                if (!fitBounds(update.bounds, update.padding, mapView.getWidth(), mapView.getHeight())) {
                    pendingBoundsUpdate = update;
                    return;
                }
                break;
            default:
                return;
        }
        mapView.postInvalidate();
        postCameraChange();
    }

    /**
     * The listener gets a bitmap of the map as now drawn, the size of the view (or of the screen
     * while the view has no size yet), on the main thread.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        // The shot is drawn afresh from the grid and the overlays, so it holds no map imagery,
        // unlike the AMap SDK, which captures the rendered map.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                int width = mapView.getWidth();
                int height = mapView.getHeight();
                if (width <= 0 || height <= 0) {
                    DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
                    width = metrics.widthPixels;
                    height = metrics.heightPixels;
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap), width, height);
                listener.onMapScreenShot(bitmap);
            }
        });
    }

    // ---- used by MapView ----

    void onSizeChanged(int width, int height) {
        if (width <= 0 || height <= 0 || destroyed) {
            return;
        }
        if (pendingBoundsUpdate != null) {
            CameraUpdate update = pendingBoundsUpdate;
            pendingBoundsUpdate = null;
            moveCamera(update);
        }
        if (!loaded) {
            loaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    void panBy(float dx, float dy) {
        double world = Projection.worldSize(zoom, density());
        double x = Projection.worldX(target.longitude, world) - dx;
        double y = Math.max(0, Math.min(world, Projection.worldY(target.latitude, world) - dy));
        target = Projection.fromWorld(x, y, world);
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(getCameraPosition());
        }
    }

    void zoomBy(float factor) {
        zoom = clampZoom(zoom + (float) (Math.log(factor) / Math.log(2)));
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(getCameraPosition());
        }
    }

    void gestureFinished() {
        postCameraChange();
    }

    void refreshMyLocation() {
        try {
            LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
            // The layer reads the device's last known GPS fix instead of running its own location
            // updates as the AMap SDK's layer does. The dot moves only when this method runs
            // again.
            Location last = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                myLocation = last;
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission for the my-location layer");
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "no GPS provider for the my-location layer");
        }
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    void saveState(Bundle outState) {
        outState.putDouble(STATE_LAT, target.latitude);
        outState.putDouble(STATE_LNG, target.longitude);
        outState.putFloat(STATE_ZOOM, zoom);
    }

    void restoreState(Bundle savedState) {
        if (savedState != null && savedState.containsKey(STATE_ZOOM)) {
            target = new LatLng(savedState.getDouble(STATE_LAT), savedState.getDouble(STATE_LNG));
            zoom = clampZoom(savedState.getFloat(STATE_ZOOM));
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    void draw(Canvas canvas, int width, int height) {
        drawBase(canvas, width, height);

        Projection projection = new Projection(target, zoom, density(), width, height);
        float metersPerPixel = getScalePerPixel();

        for (Iterator<Object> it = shapes.iterator(); it.hasNext(); ) {
            Object shape = it.next();
            if ((shape instanceof Polyline && ((Polyline) shape).isRemoved())
                    || (shape instanceof Circle && ((Circle) shape).isRemoved())) {
                it.remove();
            }
        }
        List<Object> ordered = new ArrayList<>(shapes);
        Collections.sort(ordered, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Float.compare(zIndexOf(a), zIndexOf(b));
            }
        });
        for (Object shape : ordered) {
            if (shape instanceof Polyline) {
                ((Polyline) shape).draw(canvas, projection, metersPerPixel, mapView.getResources());
            } else {
                ((Circle) shape).draw(canvas, projection, metersPerPixel, mapView.getResources());
            }
        }

        if (myLocationEnabled && myLocation != null) {
            drawMyLocation(canvas, projection, metersPerPixel);
        }

        for (Iterator<Marker> it = markers.iterator(); it.hasNext(); ) {
            Marker marker = it.next();
            if (marker.isRemoved()) {
                it.remove();
            } else {
                marker.draw(canvas, projection, metersPerPixel, mapView.getResources());
            }
        }
    }

    // ---- internals ----

    private void drawBase(Canvas canvas, int width, int height) {
        // Any type other than normal gets a plain dark gray base in this stub, whereas the AMap
        // SDK draws satellite, night or other imagery for its other map types.
        canvas.drawColor(mapType == MAP_TYPE_NORMAL ? LAND_COLOR : Color.DKGRAY);
        Paint grid = new Paint();
        grid.setColor(GRID_COLOR);
        grid.setStrokeWidth(1f);
        double world = Projection.worldSize(zoom, density());
        double tile = Projection.TILE_DP * density();
        double left = Projection.worldX(target.longitude, world) - width / 2.0;
        double top = Projection.worldY(target.latitude, world) - height / 2.0;
        for (double x = Math.ceil(left / tile) * tile - left; x < width; x += tile) {
            canvas.drawLine((float) x, 0, (float) x, height, grid);
        }
        for (double y = Math.ceil(top / tile) * tile - top; y < height; y += tile) {
            canvas.drawLine(0, (float) y, width, (float) y, grid);
        }
    }

    private void drawMyLocation(Canvas canvas, Projection projection, float metersPerPixel) {
        Point point = projection.toScreenLocation(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (myLocation.hasAccuracy() && metersPerPixel > 0) {
            paint.setColor(Color.argb(0x30, 0x1E, 0x88, 0xE5));
            canvas.drawCircle(point.x, point.y, myLocation.getAccuracy() / metersPerPixel, paint);
        }
        float radius = 8f * density();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(point.x, point.y, radius, paint);
        paint.setColor(MY_LOCATION_COLOR);
        canvas.drawCircle(point.x, point.y, radius * 0.75f, paint);
    }

    /**
     * False while the view is too small to fit the box with its padding.
     */
    private boolean fitBounds(LatLngBounds bounds, int padding, int width, int height) {
        int usableWidth = width - 2 * padding;
        int usableHeight = height - 2 * padding;
        if (usableWidth <= 0 || usableHeight <= 0) {
            return false;
        }
        double world0 = Projection.worldSize(0f, density());
        double west = Projection.worldX(bounds.southwest.longitude, world0);
        double east = Projection.worldX(bounds.northeast.longitude, world0);
        double north = Projection.worldY(bounds.northeast.latitude, world0);
        double south = Projection.worldY(bounds.southwest.latitude, world0);
        double spanX = east - west;
        double spanY = south - north;

        float newZoom = MAX_ZOOM;
        if (spanX > 0 || spanY > 0) {
            double scale = Math.min(spanX > 0 ? usableWidth / spanX : Double.MAX_VALUE,
                    spanY > 0 ? usableHeight / spanY : Double.MAX_VALUE);
            newZoom = (float) (Math.log(scale) / Math.log(2));
        }
        zoom = clampZoom(newZoom);
        target = Projection.fromWorld((west + east) / 2, (north + south) / 2, world0);
        return true;
    }

    private void postCameraChange() {
        if (cameraNotifyPosted || destroyed) {
            return;
        }
        cameraNotifyPosted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                cameraNotifyPosted = false;
                if (destroyed || cameraChangeListener == null) {
                    return;
                }
                CameraPosition position = getCameraPosition();
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    private float density() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    private static float clampZoom(float value) {
        if (Float.isNaN(value)) {
            return MIN_ZOOM;
        }
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }

    private static float zIndexOf(Object shape) {
        return shape instanceof Polyline ? ((Polyline) shape).getZIndex() : ((Circle) shape).getZIndex();
    }
}
