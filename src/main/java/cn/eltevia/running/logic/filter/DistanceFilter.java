/*
 * Accepts a sequence of fixes only when the distances between consecutive fixes, and the speeds
 * over those steps, stay close to one another. A null or empty array is rejected.
 */
package cn.eltevia.running.logic.filter;

import android.location.Location;

import cn.eltevia.running.gps.GaussProjection;

/**
 * 距离过滤器
 */

public class DistanceFilter implements LocationFilter {
    private static final String TAG = DistanceFilter.class.getSimpleName();

    private GaussProjection calculator;

    public DistanceFilter() {
        calculator = new GaussProjection();
    }

    @Override
    public boolean accept(Location[] locations) {

        if (locations == null || locations.length == 0) {
            return false;
        }

        double distance;
        double prevDistance;
        double speed;
        double prevSpeed;

        // Maximums start at 0 and minimums at MAX_VALUE, so the first pair sets both. With a
        // single fix no pair runs, 0 minus Double.MAX_VALUE is negative, and the array is
        // accepted.
        double maxDistance = 0;
        double minDistance = Double.MAX_VALUE;
        double maxSpeed = 0;
        double minSpeed = Double.MAX_VALUE;

        Location curLocation;
        Location prevLocation;
        for (int i = 1; i < locations.length; ++i) {

            curLocation = locations[i];
            prevLocation = locations[i - 1];


            distance = calculator.distanceMeters(curLocation.getLongitude(), curLocation.getLatitude(), prevLocation.getLongitude(), prevLocation.getLatitude());
            // The interval is converted to fractional seconds before dividing. For example, 10 m over
            // 4500 ms gives 10 / 4.5 = 2.22 m/s.
            speed = distance / ((curLocation.getTime() - prevLocation.getTime()) / 1000.0);

            maxDistance = Math.max(maxDistance, distance);
            minDistance = Math.min(minDistance, distance);

            maxSpeed = Math.max(maxSpeed, speed);
            minSpeed = Math.min(minSpeed, speed);
        }

        // Both spreads must hold. Steps of 10 m and 20 m spread 10, which is under 15, but speeds
        // of 2.0 and 4.5 m/s spread 2.5 and reject.
        if ((maxDistance - minDistance) < 15 && (maxSpeed - minSpeed) < 2) {
            return true;
        }

        return false;
    }
}
