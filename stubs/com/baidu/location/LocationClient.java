// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (no registry serves that
// SDK). It takes fixes from Android's LocationManager (GPS provider) every scan span and hands each
// to the registered listeners as a BDLocation of type 61 (GPS), on the main thread. Fixes from a
// mock provider are dropped (the SDK's simulated-GPS switch is off by default and never set here).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static final String TAG = "LocationClient";
    private static final int MIN_SCAN_SPAN = 1000;

    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;
    private boolean requesting = false;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Takes effect at the next start (or at once on a started client). */
    public void setLocOption(LocationClientOption option) {
        this.option = option.copy();
        if (started) {
            stopRequests();
            startRequests();
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startRequests();
    }

    public void stop() {
        stopRequests();
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void startRequests() {
        if (locationManager == null) {
            return;
        }
        long minTime = option.locationNotify ? MIN_SCAN_SPAN : Math.max(MIN_SCAN_SPAN, option.scanSpan);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 0f, providerListener, Looper.getMainLooper());
            requesting = true;
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "no GPS provider: " + e.getMessage());
        }
    }

    private void stopRequests() {
        if (requesting) {
            locationManager.removeUpdates(providerListener);
            requesting = false;
        }
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (fix.isFromMockProvider()) {
            Log.d(TAG, "simulated GPS fix dropped");
            return;
        }
        // A scan span under 1000 ms asks for one fix only (unless GPS notify is on).
        if (option.scanSpan < MIN_SCAN_SPAN && !option.locationNotify) {
            stopRequests();
        }
        BDLocation location = new BDLocation(fix);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
