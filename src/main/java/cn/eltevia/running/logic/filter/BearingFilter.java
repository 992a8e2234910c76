package cn.eltevia.running.logic.filter;

import android.location.Location;

/**
 * 方向偏差过滤器
 */

public class BearingFilter implements LocationFilter {
    private static final String TAG = BearingFilter.class.getSimpleName();

    private static final double MAX_BEARING_DIFF = 30.0;

    @Override
    public boolean accept(Location[] locations) {

        // Null or empty input is rejected. A single fix has no pairs and is accepted.
        if (locations == null || locations.length == 0) {
            return false;
        }

        float lastBearing;
        for (int i = 1; i < locations.length; ++i) {

            lastBearing = locations[i - 1].getBearing();

            float currentBearing = locations[i].getBearing();

            // Each consecutive pair of bearings may differ by at most 30 degrees, measured the
            // short way round: 355 and 5 differ by 10.
            float diff = Math.abs(currentBearing - lastBearing) % 360;
            if (Math.min(diff, 360 - diff) > MAX_BEARING_DIFF) {
                return false;
            }
        }

        return true;
    }
}
