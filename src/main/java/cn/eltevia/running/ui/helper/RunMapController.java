/*
 * Drives an AMap MapView for a run and forwards the host's lifecycle calls to it. A dimming mask
 * circle is kept under all lines. A live track grows point by point from shared PolylineOptions.
 * Separate calls replace whole sets of speed-coloured gradient lines, dotted gap lines and
 * milestone markers. Start and end markers are created when first needed and moved afterwards. The
 * speed range found by drawTrack colours later dotted gaps, so drawTrack comes before
 * drawDottedSegments. clearAll() wipes the map and resets these references.
 */
package cn.eltevia.running.ui.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.RouteDrawEvent;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.HeatColors;
import cn.eltevia.running.gps.LocationSmoother;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.gps.SpeedGrouper;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMMileStone;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class RunMapController implements AMap.CancelableCallback, AMap.OnMapLoadedListener {

    private static final String TAG = RunMapController.class.getSimpleName();

    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;

    /**
     * Set true only by onMapLoaded; the constructor keeps it false until the map reports it has
     * loaded.
     */
    private boolean mapLoaded = false;

    private static final String MILESTONE_TAG = "milestone_tag";
    /**
     * Live tracking zooms to DEFAULT_ZOOM + 1, i.e. level 18.
     */
    private static final float DEFAULT_ZOOM = 17.0f;
    private static final int CIRCLE_Z_INDEX = 10;
    /**
     * Mask radius of 9×10^7; AMap circle radii are in metres, so the mask reaches far beyond a
     * run's area.
     */
    private static final double CIRCLE_RADIUS = 90E6;
    /**
     * Static and mutable: setCenter changes it for every controller, but only masks drawn
     * afterwards use the new centre.
     */
    private static LatLng CENTER = new LatLng(30.90403, 116.407525);

    /**
     * Orange with alpha 200 of 255, used only by the live track options.
     */
    private static int TRACK_COLOR = Color.argb(200, 255, 126, 0);

    /**
     * Null means not yet on the map; drawLocationMarker, showPath and the two marker setters add
     * each one on first use and move it afterwards.
     */
    Marker startMarker = null;
    Marker endMarker = null;
    private MarkerOptions startMarkerOptions;
    private MarkerOptions endMarkerOptions;

    /**
     * Each list holds the overlays from the latest drawTrack, drawDottedSegments or milestone
     * draw; a new draw replaces the list whole after taking the old overlays off the map.
     */
    private List<Polyline> trackLines = new ArrayList<>();
    private List<Polyline> segmentLines = new ArrayList<>();
    private List<Marker> mileStoneMarkers = new ArrayList<>();

    /**
     * Points of the live track; they accumulate across addTrackPoint calls until showPath refills
     * them or clearAll drops the object.
     */
    private PolylineOptions trackOptions = null;
    /** The one line drawn from trackOptions; replaced whenever its points change. */
    private Polyline trackLine = null;

    /** Speed range (m/s) of the track last drawn by drawTrack; the dotted gaps are coloured on it. */
    private double trackMinSpeed = Double.MAX_VALUE;
    private double trackMaxSpeed = -Double.MAX_VALUE;

    /**
     * Clears leftover overlays before initMap so the mask circle is drawn onto an empty map.
     */
    public RunMapController(MapView mapView) {
        this.mapView = mapView;
        aMap = mapView.getMap();
        aMap.clear();
        uiSettings = aMap.getUiSettings();
        initMap();
        mapLoaded = false;
    }

    /**
     * These pass the host's lifecycle calls through to the MapView; onDestroy also clears all
     * overlays afterwards.
     */
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }


    public void onResume() {
        mapView.onResume();
    }


    public void onPause() {
        mapView.onPause();
    }


    public void onDestroy() {
        mapView.onDestroy();
        aMap.clear();
    }


    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    private void initMap() {
        aMap.setOnMapLoadedListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationEnabled(true); // 如果为true，定位一次，并且显示定位图标。如果为false，取消定位，并且隐藏定位图标。
        aMap.setMyLocationType(2);
        // An anchor of (0.5, 0.5) centres each marker icon on its point.
        startMarkerOptions = new MarkerOptions();
        startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point));
        startMarkerOptions.anchor(0.5f, 0.5f);
        endMarkerOptions = new MarkerOptions();
        endMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point));
        endMarkerOptions.anchor(0.5f, 0.5f);

        // Turns off the on-map zoom and location buttons and the rotate and tilt gestures.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        // Mask at z-index 10; the track and lines from newPolylineOptions use 15 and sit above it.
        drawMaskCircle();
    }

    private void drawLocationMarker(LatLng latLng, PolylineOptions lineOptions) {
        // Both arguments must be non-null, otherwise IllegalArgumentException.
        if (latLng == null || lineOptions == null) {
            throw new IllegalArgumentException("drawLocationMarker latLng : " + latLng);
        }

        lineOptions.add(latLng);
        // Each marker is created when it is missing; otherwise it is moved.
        if (startMarker == null) {
            // Start marker follows the first point and end marker the last; e.g. with points A, B,
            // C they sit at A and C.
            startMarkerOptions.position(lineOptions.getPoints().get(0));
            startMarker = aMap.addMarker(startMarkerOptions);
        } else {
            startMarker.setPosition(lineOptions.getPoints().get(0));
        }
        if (endMarker == null) {
            endMarkerOptions.position(lineOptions.getPoints().get(lineOptions.getPoints().size() - 1));
            endMarker = aMap.addMarker(endMarkerOptions);
        } else {
            endMarker.setPosition(lineOptions.getPoints().get(lineOptions.getPoints().size() - 1));
        }

        // Two moveCamera calls, without animation: recentre on the new point, then zoom to 18.
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
        aMap.moveCamera(cameraUpdate);
        CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(DEFAULT_ZOOM + 1);
        aMap.moveCamera(zoomUpdate);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Posts RouteDrawEvent so subscribers learn the map is ready.
     */
    @Override
    public void onMapLoaded() {
        // The flag is set before posting, so a subscriber that checks isMapLoaded() finds it true.
        mapLoaded = true;
        AppContext.getEventBus().post(new RouteDrawEvent());
    }

    public List<XMLocation> filterLocations(List<XMLocation> locations) {
        return new LocationSmoother().smooth(locations);
    }

    public void setStartMarker(XMLocation location) {
        // A null location leaves the marker unchanged; otherwise it is added on first use and
        // moved later.
        if (location == null) {
            return;
        }
        if (startMarker == null) {
            startMarkerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
            startMarker = aMap.addMarker(startMarkerOptions);
        } else {
            startMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    public void setEndMarker(XMLocation location) {
        if (location == null) {
            return;
        }
        if (endMarker == null) {
            endMarkerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
            endMarker = aMap.addMarker(endMarkerOptions);
        } else {
            endMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * aMap.clear() removes every overlay, the mask circle included, so the lists are just emptied,
     * not removed item by item, and the mask is drawn again.
     */
    public void clearAll() {
        startMarker = null;
        endMarker = null;
        // Null references make the next addTrackPoint or showPath build fresh options, line and
        // markers.
        trackLine = null;
        trackOptions = null;
        aMap.clear();
        trackLines.clear();
        segmentLines.clear();
        mileStoneMarkers.clear();
        drawMaskCircle();
    }

    public void drawTrack(List<List<XMLocation>> locationsList) {
        // Range is reset per call and then widened by each drawn sub-list, so drawDottedSegments
        // uses this track's range.
        trackMinSpeed = Double.MAX_VALUE;
        trackMaxSpeed = -Double.MAX_VALUE;
        List<Polyline> lines = new ArrayList<>();
        // One gradient line per sub-list, and null or single-point sub-lists give none; e.g.
        // sub-lists of 5, 1 and 8 points give two lines.
        for (int i = 0; i < locationsList.size(); i++) {
            Polyline line = buildGradientPolyline(locationsList.get(i));
            if (line != null) {
                lines.add(line);
            }
        }

        // Old lines leave the map only after the new ones are added. Removing from the end keeps
        // indices valid, and remove(i) hands back the Polyline to take off the map.
        for (int i = trackLines.size() - 1; i >= 0; --i) {
            trackLines.remove(i).remove();
        }
        trackLines = lines;
    }

    /**
     * 渐变
     */
    private Polyline buildGradientPolyline(List<XMLocation> locations) {
        if (locations == null) {
            return null;
        }
        // Fewer than two points draw nothing and leave the track speed range unchanged.
        if (locations.size() <= 1) {
            return null;
        }

        List<SpeedGrouper.SpeedGroup> speedGroups = SpeedGrouper.groupBySpeed(locations);

        // This line's own range over its groups' getSpeed2 values, e.g. 2.0, 3.5 and 2.8 give 2.0
        // to 3.5; the track range is then widened to include it.
        double minSpeed = Double.MAX_VALUE;
        double maxSpeed = -Double.MAX_VALUE;

        for (SpeedGrouper.SpeedGroup speedGroup : speedGroups) {
            minSpeed = Math.min(minSpeed, speedGroup.getSpeed2());
            maxSpeed = Math.max(maxSpeed, speedGroup.getSpeed2());
        }
        trackMinSpeed = Math.min(trackMinSpeed, minSpeed);
        trackMaxSpeed = Math.max(trackMaxSpeed, maxSpeed);

        PolylineOptions gradientOptions = newPolylineOptions();
        List<Integer> colorList = new ArrayList<>();
        // Every point in a group gets that group's colour on this line's own range, so colorList
        // matches the points one for one; e.g. groups of 3 and 4 points give 7 colours.
        for (int i = 0; i < speedGroups.size(); i++) {
            int color = HeatColors.reverseColorAt(minSpeed, maxSpeed, speedGroups.get(i).getSpeed2());
            for (XMLocation location : speedGroups.get(i).getLocations()) {
                final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                gradientOptions.add(latLng);
                colorList.add(color);
            }
        }

        gradientOptions.colorValues(colorList);
        gradientOptions.useGradient(true);
        return aMap.addPolyline(gradientOptions);
    }

    /**
     * The shared options hold every point so far; the line drawn from them replaces the previous
     * one.
     */
    public void addTrackPoint(LatLng latLng) {
        PolylineOptions options = getTrackOptions();
        options.add(latLng);
        replaceTrackLine(options);
        drawLocationMarker(latLng, options);
    }

    private void replaceTrackLine(PolylineOptions options) {
        // The previous live line is removed before the new one is added, so only one is on the
        // map.
        if (trackLine != null) {
            trackLine.remove();
        }
        trackLine = aMap.addPolyline(options);
    }

    public void showPath(List<LatLng> latLngs) {
        // latLngs must be non-empty, because the markers read its first and last points.
        PolylineOptions options = getTrackOptions();
        // The shared points are replaced, not appended to, so a later addTrackPoint continues this
        // path.
        options.getPoints().clear();
        options.addAll(latLngs);
        replaceTrackLine(options);
        if (startMarker == null) {
            startMarkerOptions.position(options.getPoints().get(0));
            startMarker = aMap.addMarker(startMarkerOptions);
        } else {
            startMarker.setPosition(options.getPoints().get(0));
        }
        if (endMarker == null) {
            endMarkerOptions.position(options.getPoints().get(options.getPoints().size() - 1));
            endMarker = aMap.addMarker(endMarkerOptions);
        } else {
            endMarker.setPosition(options.getPoints().get(options.getPoints().size() - 1));
        }
    }

    public void zoomToBounds(List<XMLocation> locations) {
        if (locations == null || locations.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (XMLocation location : locations) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        // Moves without animation to fit all points with a padding of 100.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    public void drawDottedSegments(List<XMLocation> segments) {
        // Locations are read as start/end pairs (0-1, 2-3, ...), and a null, empty or odd-length
        // list changes nothing; e.g. 6 locations give 3 dotted lines.
        if (segments != null && segments.size() > 0 && segments.size() % 2 == 0) {
            List<Polyline> polylines = new ArrayList<>();
            for (int i = 1; i < segments.size(); i += 2) {
                Polyline polyline = drawSpeedSegment(segments.get(i - 1), segments.get(i));
                if (polyline != null) {
                    polylines.add(polyline);
                }
            }

            // Previous dotted lines are removed only after the new ones are drawn.
            for (int i = segmentLines.size() - 1; i >= 0; --i) {
                segmentLines.remove(i).remove();
            }

            segmentLines = polylines;
        }
    }

    private Polyline drawSpeedSegment(XMLocation startLocation, XMLocation endLocation) {
        PolylineOptions options = newPolylineOptions();
        options.add(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()),
                new LatLng(endLocation.getLatitude(), endLocation.getLongitude()));
        options.setDottedLine(true);
        // Coloured on the track's speed scale at the mean speed of its two ends, so a gap between
        // fast stretches looks fast.
        double speed = (startLocation.getSpeed() + endLocation.getSpeed()) / 2;
        // E.g. ends at 2.0 and 3.0 give 2.5, placed on trackMinSpeed..trackMaxSpeed left by the
        // last drawTrack.
        options.color(HeatColors.reverseColorAt(trackMinSpeed, trackMaxSpeed, speed));
        options.width(10);
        return aMap.addPolyline(options);
    }

    private List<LatLng> toLatLngs(List<XMLocation> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        for (XMLocation location : locations) {
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return latLngs;
    }

    public void requestScreenShot(AMap.OnMapScreenShotListener onMapScreenShotListener) {
        aMap.getMapScreenShot(onMapScreenShotListener);
    }

    private void drawMaskCircle() {
        // Uses CENTER as it is at this call, with the black60 colour resource as fill.
        Circle circle = aMap.addCircle(new CircleOptions().center(CENTER)
                .radius(CIRCLE_RADIUS)
                .fillColor(AppContext.getContext().getResources().getColor(R.color.black60)));
        circle.setZIndex(CIRCLE_Z_INDEX);
    }

    /**
     * Affects masks drawn later by any controller, e.g. in the constructor or clearAll; a mask
     * already on the map stays where it is.
     */
    public static void setCenter(double lat, double lon) {
        CENTER = new LatLng(lat, lon);
    }

    private void drawMileStones(List<XMMileStone> xmMileStones) {
        // Null or empty input keeps the current milestones.
        if (xmMileStones != null && xmMileStones.size() > 0) {
            ArrayList<MarkerOptions> markers = new ArrayList<>();
            for (int i = 0; i < xmMileStones.size(); ++i) {
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);
                // Badges are numbered from 1, e.g. the third milestone shows 3.
                options.icon(BitmapDescriptorFactory.fromBitmap(RunHelper.createMilestoneBadge(i + 1)));
                LatLng latLng = new LatLng(xmMileStones.get(i).getLocation().getLatitude(), xmMileStones.get(i).getLocation().getLongitude());
                options.snippet(MILESTONE_TAG);
                options.position(latLng);
                markers.add(options);
            }
            // New markers are added before the old ones are cleared, and then the list is swapped.
            ArrayList<Marker> addedMarkers = aMap.addMarkers(markers, false);

            clearMileStones();

            mileStoneMarkers = addedMarkers;
        }
    }

    private void clearMileStones() {
        if (mileStoneMarkers != null && mileStoneMarkers.size() > 0) {
            for (int i = mileStoneMarkers.size() - 1; i >= 0; --i) {
                mileStoneMarkers.remove(i).remove();
            }
        }
    }

    public void setMileStones(List<XMMileStone> xmMileStones, boolean mileStoneSwitch) {
        // With the switch off, milestones are cleared whatever list is passed.
        if (mileStoneSwitch) {
            drawMileStones(xmMileStones);
        } else {
            clearMileStones();
        }
    }

    public Bitmap createSnapshotBitmap(List<XMLocation> locations, int scaledWidth, int scaledHeight) {
        // Projects each location to screen pixels with the map's current projection, so the
        // drawing matches the camera at call time; the first point starts the path and the rest
        // extend it.
        Path path = new Path();

        for (XMLocation xmLocation : locations) {
            LatLng latLng = new LatLng(xmLocation.getLatitude(), xmLocation.getLongitude());
            Point point = aMap.getProjection().toScreenLocation(latLng);

            if (path.isEmpty()) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }

        Paint paint = new Paint();
        // A 15 px white stroke on a transparent ARGB_8888 bitmap of the requested size; points are
        // drawn at their map screen coordinates.
        paint.setStrokeWidth(15f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(path, paint);

        // locations must be non-empty, or get(0) throws.
        XMLocation start = locations.get(0);
        XMLocation end = locations.get(locations.size() - 1);
        Point startPoint = aMap.getProjection().toScreenLocation(new LatLng(start.getLatitude(), start.getLongitude()));
        Point endPoint = aMap.getProjection().toScreenLocation(new LatLng(end.getLatitude(), end.getLongitude()));

        Bitmap start_bmp = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.start_point);
        Bitmap end_bmp = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.end_point);

        // Icons are centred on their points, e.g. a 40 px wide icon at x 300 is drawn from x 280.
        canvas.drawBitmap(start_bmp, startPoint.x - start_bmp.getWidth() / 2, startPoint.y - start_bmp.getHeight() / 2, null);
        canvas.drawBitmap(end_bmp, endPoint.x - end_bmp.getWidth() / 2, endPoint.y - end_bmp.getHeight() / 2, null);

        return bitmap;
    }

    public boolean isMapLoaded() {
        return mapLoaded;
    }

    /**
     * Created when missing (first use, or after clearAll) and shared: 8 dp wide, solid,
     * TRACK_COLOR, z-index 15.
     */
    private PolylineOptions getTrackOptions() {
        if (trackOptions == null) {
            trackOptions = new PolylineOptions();
            trackOptions.width(ScreenUtil.dipToPx(AppContext.getContext(), 8.0f));
            trackOptions.visible(true);
            trackOptions.setDottedLine(false);
            trackOptions.color(TRACK_COLOR);
            trackOptions.zIndex(15);
        }
        return trackOptions;
    }

    /**
     * Base for gradient and dotted lines: z-index 15 above the mask and width 18; callers set the
     * colours.
     */
    public PolylineOptions newPolylineOptions() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.zIndex(15);
        polylineOptions.width(18.0f);
        return polylineOptions;
    }
}
