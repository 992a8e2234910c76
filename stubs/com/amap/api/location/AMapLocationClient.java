// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (no registry serves
// that SDK). It takes fixes from Android's LocationManager (GPS provider) at the option's interval
// and hands each to the listener as an AMapLocation of type 1 (GPS), on the thread that started it
// (or the main thread). With setNeedAddress the city comes from android.location.Geocoder.
// Coordinates pass through as the provider gives them.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Registers providerListener with LocationManager in startLocation; deliver then drops mock fixes
 * unless allowed, wraps each fix as an AMapLocation, adds the Geocoder city when asked, and stops
 * the client before the callback when onceLocation is set. A missing permission or GPS provider is
 * only logged here, so the client stays unstarted and the listener hears nothing, whereas the real
 * SDK reports such failures to the listener as a location carrying an error code.
 */
public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started = false;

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

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** A started client restarts with the new option. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option.copy();
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void startLocation() {
        if (started || locationManager == null) {
            return;
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0f, providerListener, looper);
            started = true;
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "no GPS provider: " + e.getMessage());
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(providerListener);
            started = false;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (!option.mockEnable && fix.isFromMockProvider()) {
            Log.d(TAG, "mock fix dropped");
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        location.setLocationType(1);
        if (option.needAddress) {
            location.setCity(lookUpCity(fix));
        }
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocationListener target = listener;
        if (target != null) {
            target.onLocationChanged(location);
        }
    }

    private String lookUpCity(Location fix) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            Log.w(TAG, "address lookup failed: " + e.getMessage());
        }
        return "";
    }
}
