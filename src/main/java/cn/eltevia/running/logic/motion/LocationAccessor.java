/*
 * Adapts Android Location objects to PointFilter's accessor interface, so the generic filter can
 * read and rewrite coordinates, speed, time and accuracy of fixes.
 */
package cn.eltevia.running.logic.motion;

import android.location.Location;

import cn.eltevia.running.gps.PointFilter;

class LocationAccessor implements PointFilter.PointAccessor<Location> {

    @Override
    public double getLongitude(Location loc) {
        return loc.getLongitude();
    }

    @Override
    public double getLatitude(Location loc) {
        return loc.getLatitude();
    }

    /**
     * Meter/second
     */
    @Override
    public float getSpeed(Location loc) {
        if (loc.hasSpeed()) {
            return loc.getSpeed();
        }
        // A fix without a speed value reports zero meters per second rather than whatever the
        // object holds.
        return 0.0f;
    }

    /**
     * Milliseconds
     */
    @Override
    public long getTimeMillis(Location loc) {
        return loc.getTime();
    }

    /**
     * Meter
     */
    @Override
    public float getAccuracy(Location loc) {
        if (loc.hasAccuracy()) {
            return loc.getAccuracy();
        }
        // A fix without an accuracy value reports 999 meters rather than whatever the object
        // holds.
        return 999.0f;
    }

    @Override
    public void setLongitude(Location loc, double longitude) {
        loc.setLongitude(longitude);
    }

    @Override
    public void setLatitude(Location loc, double latitude) {
        loc.setLatitude(latitude);
    }

    @Override
    public void setSpeed(Location loc, float speed) {
        loc.setSpeed(speed);
    }
}
