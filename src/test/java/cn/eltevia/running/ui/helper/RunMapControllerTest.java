/*
 * Checks the run map's drawing from screenshots of a real map view on a plain activity. Track
 * points are laid due north of a fixed origin and turned into screen points through the map's
 * projection. between samples the snapshot across the midpoint of a segment, and the map is
 * compared before and after a change. The first test checks that more fixes leave an old segment's
 * colour unchanged. The second clears the map, draws a stored track and checks for a dark mask in
 * a corner and the track above it.
 */
package cn.eltevia.running.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import cn.eltevia.running.AppHost;
import cn.eltevia.running.Phone;
import cn.eltevia.running.model.XMLocation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the run map shows as a run goes on and after it is cleared: one track line however many
 * fixes came, and the dimming mask back under a new track.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunMapControllerTest {

    private static final double LAT = 39.90;
    private static final double LNG = 116.40;
    /**
     * Metres per degree of latitude: north(50) gives 39.90 + 50 / 111320 ≈ 39.900449, with the
     * longitude unchanged.
     */
    private static final double METERS_PER_DEGREE = 111320.0;

    private static MapView mapOnScreen() {
        // A plain activity hosts the map; the idle lets it lay out before it is drawn on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView);
        Phone.idle(200);
        return mapView;
    }

    private static LatLng north(double meters) {
        return new LatLng(LAT + meters / METERS_PER_DEGREE, LNG);
    }

    /**
     * The shot arrives through the listener; if it has not come by the end of the idle, null is
     * returned.
     */
    private static Bitmap snapshot(AMap map) {
        final Bitmap[] shot = new Bitmap[1];
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                shot[0] = bitmap;
            }
        });
        Phone.idle(100);
        return shot[0];
    }

    /**
     * The snapshot's colour half way between two points of the track: the commonest of five
     * pixels along it, so a grid line under one of them doesn't count.
     */
    private static int between(AMap map, LatLng from, LatLng to) {
        Bitmap shot = snapshot(map);
        Point a = map.getProjection().toScreenLocation(from);
        Point b = map.getProjection().toScreenLocation(to);
        Map<Integer, Integer> counts = new HashMap<>();
        int commonest = 0;
        // Samples dy = -8, -4, 0, 4 and 8 around the midpoint. A colour replaces the commonest
        // only with a strictly higher count, so ties keep the earlier one: A, A, G, A, A gives A.
        for (int dy = -8; dy <= 8; dy += 4) {
            // Integer division rounds the midpoint down.
            int color = shot.getPixel((a.x + b.x) / 2, (a.y + b.y) / 2 + dy);
            Integer count = counts.get(color);
            counts.put(color, count == null ? 1 : count + 1);
            if (counts.get(color) > (counts.containsKey(commonest) ? counts.get(commonest) : 0)) {
                commonest = color;
            }
        }
        return commonest;
    }

    @Test
    public void eachFixExtendsTheOneTrackLine() {
        MapView mapView = mapOnScreen();
        RunMapController controller = new RunMapController(mapView);
        controller.addTrackPoint(north(0));
        controller.addTrackPoint(north(50));
        // The colour with just the first segment drawn, as a baseline.
        int oneLine = between(mapView.getMap(), north(0), north(50));

        // Four more fixes at 60 to 90 m, all past the sampled spot.
        for (int meters = 60; meters <= 90; meters += 10) {
            controller.addTrackPoint(north(meters));
        }

        // The line is see-through: copies laid on it would show darker.
        assertEquals(oneLine, between(mapView.getMap(), north(0), north(50)));
    }

    @Test
    public void aClearedMapDrawsANewTrackOverTheMask() {
        MapView mapView = mapOnScreen();
        RunMapController controller = new RunMapController(mapView);
        controller.addTrackPoint(north(0));
        controller.addTrackPoint(north(50));

        controller.clearAll();
        List<XMLocation> track = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten points 12 m apart, from 0 to 108 m north.
            track.add(new XMLocation(north(i * 12).latitude, LNG, 5f, 1000 + i * 6, 2f, 0));
        }
        controller.drawTrack(Collections.singletonList(track));
        // Fits the whole track on screen before the shot.
        controller.zoomToBounds(track);

        Bitmap shot = snapshot(mapView.getMap());
        int corner = shot.getPixel(3, 3);
        // A corner with all channels below 0x80 means the dark mask lies under the track.
        assertTrue(Color.red(corner) < 0x80 && Color.green(corner) < 0x80 && Color.blue(corner) < 0x80);
        Point middle = mapView.getMap().getProjection().toScreenLocation(north(54));
        // 54 m is the track's midpoint; a red channel above 0xB0 there means the track is drawn
        // above the mask.
        assertTrue(Color.red(shot.getPixel(middle.x, middle.y)) > 0xB0);
    }
}
