/*
 * Keeps one location tracker per map provider and funnels fixes from the active provider adapter
 * to shared listeners. getInstance lazily builds an instance for "Baidu" or, for any other string,
 * for AMap, and the constructor picks the matching adapter as currentCallback. Adapters call
 * stampAndDispatch, which overwrites the fix time, logs it, writes it to LocationDb and calls each
 * listener. Start and stop calls act only on currentCallback.
 */
package cn.eltevia.running.service2;

import android.location.Location;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.logic.location.LocationProvider;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.gps.AppConstants;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationTracker2 {

    private static final String TAG = LocationTracker2.class.getSimpleName();

    /**
     * Separate slots for the two providers; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile LocationTracker2 sInstance;
    private static volatile LocationTracker2 sBaiduInstance;

    private static final long MIN_INTERVAL_MS = 1 * 1000;
    /**
     * Static, so the Baidu and AMap instances share this one listener list. Listeners may add or
     * remove listeners from inside onLocation (MotionSwitcher switches its records there); such a
     * change takes effect from the next fix.
     */
    private static final List<LocationListener> listeners = new CopyOnWriteArrayList<LocationListener>();

    /**
     * Scratch Location reused by convertBaiduLocation: only its longitude and latitude are
     * overwritten for each fix before it seeds a new AMapLocation.
     */
    Location gpsLocation;
    private LocationProvider currentCallback;
    /**
     * Each instance builds both adapters, but only the one chosen in the constructor is started or
     * stopped, through currentCallback.
     */
    private LocationProvider amapCallback = new AMapLocationAdapter(this);
    private LocationProvider baiduCallback = new BaiduLocationAdapter(this);

    public static LocationTracker2 getInstance(String provider) {
        // Only the exact string "Baidu" selects the Baidu slot; any other value returns the AMap
        // instance, and a null provider throws NullPointerException.
        if (provider.equals("Baidu")) {
            if (sBaiduInstance == null) {
                synchronized (LocationTracker2.class) {
                    if (sBaiduInstance == null) {
                        sBaiduInstance = new LocationTracker2("Baidu");

                    }
                }
            }
            return sBaiduInstance;
        } else {
            if (sInstance == null) {
                synchronized (LocationTracker2.class) {
                    if (sInstance == null) {
                        sInstance = new LocationTracker2("AMap");
                    }
                }
            }
            return sInstance;
        }
    }

    private LocationTracker2(String provider) {
        gpsLocation = new Location("GPS");

        if (provider.equals("Baidu")) {
            this.currentCallback = baiduCallback;
        } else {
            this.currentCallback = amapCallback;
        }

    }

    /**
     * A listener already present is skipped, so adding it twice still gives one onLocation call
     * per fix; the list is static, so a listener added through either instance hears fixes from
     * both.
     */
    public void addListener(LocationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    void stampAndDispatch(Location location) {
        // The provider's own timestamp is replaced by the device clock at arrival, so stored and
        // dispatched times show when the fix reached the app.
        location.setTime(System.currentTimeMillis());
        dispatchLocation(location);
    }

    public interface LocationListener {
        public void onLocation(Location location);
    }

    public void stopTracking() {
        stopCurrentProvider();
    }

    // Logs the location, stores it and hands it to every listener
    private boolean dispatchLocation(Location location) {
        Logger.log("xxxxxx", formatLocation(location));
        // Each fix is saved before listeners run, so it is stored even if a listener throws.
        LocationDb.getInstance().putModel(new XMLocation(location));
        for (LocationListener listener : listeners) {
            listener.onLocation(location);
        }
        return true;
    }

    private String formatLocation(Location location) {
        if (null == location) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(location.getLongitude()).append(",");
        builder.append(location.getLatitude()).append(",");
        builder.append(location.getAccuracy()).append(",");
        builder.append(location.getSpeed()).append(",");
        // Time is written in whole seconds, so a time of 12345 ms prints as 12.
        builder.append(location.getTime() / 1000);

        return builder.toString();
    }

    public void stopCurrentProvider() {
        currentCallback.stop();
    }

    // Location modes 0 and 2 use fine tracking
    public void startTrackingByPreference() {
        // Defaults to 0 when unset, so fine tracking starts; any mode other than 0 or 2 leaves the
        // provider untouched.
        int locationMode = Preferences.getInt(AppConstants.PREFERENCE_LOCATION_MODE, 0);
        if (locationMode == 0 || locationMode == 2) {
            startFineTracking();
        }
    }

    public void startFineTracking() {
        Logger.log(TAG, "startFineTrack ");
        requestLocationUpdates(MIN_INTERVAL_MS);
    }

    private void requestLocationUpdates(long minInterval) {
        // Starting is skipped while the provider reports started, so repeated startFineTracking
        // calls neither restart it nor change its interval.
        if (!currentCallback.isStarted()) {
            currentCallback.start(minInterval, false);
        }
    }

    AMapLocation convertBaiduLocation(BDLocation bdLocation) {
        gpsLocation.setLongitude(bdLocation.getLongitude());
        gpsLocation.setLatitude(bdLocation.getLatitude());

        AMapLocation amapLocation = new AMapLocation(gpsLocation);
        // A fix without a radius gets accuracy 999; speed is converted from km/h, so 18 km/h
        // becomes 18 × 5 / 18 = 5 m/s, and a fix without speed gets 0.
        amapLocation.setAccuracy(bdLocation.hasRadius() ? bdLocation.getRadius() : 999);
        // km/h to m/s
        amapLocation.setSpeed(bdLocation.hasSpeed() ? (float) (bdLocation.getSpeed() * 5.0 / 18.0) : 0);
        amapLocation.setTime(System.currentTimeMillis());
        amapLocation.setBearing(bdLocation.getDirection());
        // Baidu type 61 becomes AMap type 1 and every other Baidu type becomes 4.
        amapLocation.setLocationType(bdLocation.getLocType() == 61 ? 1 : 4);

        return amapLocation;
    }

}
