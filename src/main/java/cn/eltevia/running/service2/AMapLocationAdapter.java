/*
 * Takes AMap fixes for a LocationTracker2, gives any fix whose location type is not 1 an accuracy
 * of 999, and hands it to the tracker to be time-stamped, stored and sent to listeners.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.logic.location.AmapLocationProvider;

import com.amap.api.location.AMapLocation;

class AMapLocationAdapter extends AmapLocationProvider {
    final LocationTracker2 tracker;

    AMapLocationAdapter(LocationTracker2 tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Non-GPS fixes are marked as inaccurate
        if (location.getLocationType() != 1) {
            location.setAccuracy(999);
        }

        tracker.stampAndDispatch(location);
    }
}
