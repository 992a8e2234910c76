/*
 * Wraps the AMap location client behind LocationProvider. The client and its options are built on
 * the first start and torn down on stop. Options are fixed when the client is built, so the
 * interval and address flag passed to a later start are ignored until stop has cleared the client.
 * To change them, call stop and then start. Location updates are routed to onLocationChanged on
 * this object.
 */
package cn.eltevia.running.logic.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;

public class AmapLocationProvider implements LocationProvider, AMapLocationListener{
    private AMapLocationClient locationClient;

    @Override
    public void start(long interval, boolean needAddress) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(AppContext.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(interval);
            // Mock locations are accepted only while debug logging is enabled.
            option.setMockEnable(Logger.isDebugEnabled());
            option.setOnceLocation(false);
            option.setNeedAddress(needAddress);
            locationClient.setLocationOption(option);
        }
        locationClient.startLocation();
    }

    @Override
    public void stop() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the field after onDestroy makes the next start build a fresh client with new
        // options, and makes isStarted report false.
        locationClient = null;
    }

    @Override
    public boolean isStarted() {
        return locationClient != null && locationClient.isStarted();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
}
