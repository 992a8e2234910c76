// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (no registry serves that
// SDK): one fix - coordinates in degrees, locType (61 = GPS), radius (accuracy, meters), speed in
// km/h and direction (degrees clockwise from north).
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private static final int TYPE_GPS = 61;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private float radius;
    private boolean hasRadius;
    private final float speed;
    private final boolean hasSpeed;
    private final float direction;

    /**
     * From an Android GPS fix: speed m/s becomes km/h; a fix without bearing has direction 0.
     */
    BDLocation(Location fix) {
        this.latitude = fix.getLatitude();
        this.longitude = fix.getLongitude();
        this.locType = TYPE_GPS;
        this.hasRadius = fix.hasAccuracy();
        this.radius = fix.hasAccuracy() ? fix.getAccuracy() : 0f;
        this.hasSpeed = fix.hasSpeed();
        this.speed = fix.hasSpeed() ? fix.getSpeed() * 3.6f : 0f;
        this.direction = fix.hasBearing() ? fix.getBearing() : 0f;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.hasRadius = true;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    public float getRadius() {
        return radius;
    }

    public boolean hasSpeed() {
        return hasSpeed;
    }

    /** km/h. */
    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " locType=" + locType + " radius=" + radius
                + " speed=" + speed + "km/h direction=" + direction + "}";
    }
}
