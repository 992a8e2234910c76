/*
 * Passes each AMap location update to LocationTracker. The first fix that passes isValidLocation
 * is delivered and then locating is stopped, so one valid fix ends the request.
 */
package cn.eltevia.running.service2;

import com.amap.api.location.AMapLocation;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.logic.location.AmapLocationProvider;

class LocationChangeListener extends AmapLocationProvider {

    final LocationTracker owner;

    LocationChangeListener(LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.log(LocationTracker.TAG, " onLocationchanged : " + location + " acc : " + location.getAccuracy());
        if (owner.isValidLocation(location)) {
            owner.notifyLocation(location);
            owner.stopLocating();
        }
    }
}
