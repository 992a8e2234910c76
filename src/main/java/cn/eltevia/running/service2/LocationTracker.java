/*
 * One shared tracker that asks the AMap-based provider for updates every 3000 ms and delivers a
 * single valid fix. startLocating begins the updates, and LocationChangeListener filters each fix
 * through isValidLocation before calling notifyLocation and then stopLocating. notifyLocation
 * forwards a fix only while a callback is set. A fix that arrives after clearCallback is dropped,
 * but locating still stops.
 */
package cn.eltevia.running.service2;

import android.location.Location;

import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.logic.location.LocationProvider;

import com.amap.api.location.AMapLocation;

public class LocationTracker {

    static final String TAG = LocationTracker.class.getSimpleName();

    private static LocationTracker instance = new LocationTracker();

    private LocationProvider locationManager;
    private static final long LOCATION_INTERVAL_MS = 3000;

    private LocationCallback callback;

    public static LocationTracker getInstance() {
        return instance;
    }

    private LocationTracker() {
        locationManager = new LocationChangeListener(this);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    final void stopLocating() {
        locationManager.stop();
    }

    /**
     * With no callback set, the city is not saved either; the saved city is overwritten on each
     * delivered fix.
     */
    void notifyLocation(AMapLocation location) {
        if (callback != null && location != null) {
            Preferences.putString("pref_city_name", location.getCity());
            callback.onLocation(location);
        }
    }

    public void startLocating() {
        locationManager.start(LOCATION_INTERVAL_MS, true);
    }

    boolean isValidLocation(Location location) {
        // Rejects accuracy worse than 1000 m and any fix where both latitude and longitude are
        // within 0.1 of zero, such as 0,0.
        if (location == null || location.getAccuracy() > 1000 || (Math.abs(location.getLatitude()) < 0.1 && Math.abs(location.getLongitude()) < 0.1)) {
            return false;
        } else {
            return true;
        }
    }

    public interface LocationCallback {

        void onLocation(Location location);

    }

}
