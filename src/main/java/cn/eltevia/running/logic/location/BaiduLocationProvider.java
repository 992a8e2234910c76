/*
 * Wraps the Baidu LocationClient behind LocationProvider. Unlike the AMap wrapper, the client and
 * one option object are built once in the constructor and kept for the object's whole life. Before
 * each start, start writes the scan span and address flag into that shared option. stop only halts
 * the client, so it can be started again. start and stop are serialized on one lock, while
 * isStarted reads the client state without it. Fixes arrive at onReceiveLocation on this object.
 */
package cn.eltevia.running.logic.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import cn.eltevia.running.common.AppContext;

public class BaiduLocationProvider implements LocationProvider, BDLocationListener{

    private static final String TAG = "BaiduLocationProxy";

    private LocationClient locationClient;

    private LocationClientOption clientOption;

    /**
     * Guards the check-then-start and check-then-stop sequences so two threads cannot both act on
     * the client at once.
     */
    private Object lock;

    public BaiduLocationProvider() {
        locationClient = null;
        lock = new Object();
        locationClient = new LocationClient(AppContext.getContext());
        locationClient.registerLocationListener(this);
        clientOption = new LocationClientOption();
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
        clientOption.setCoorType("gcj02");
        // Placeholder span only; start always overwrites it with the caller's interval.
        clientOption.setScanSpan(1000);
        clientOption.setIsNeedAddress(true);
        clientOption.setIsNeedLocationDescribe(false);
        clientOption.setNeedDeviceDirect(false);
        clientOption.setLocationNotify(false);
        clientOption.setIgnoreKillProcess(true);
        clientOption.setIsNeedLocationDescribe(false);
        clientOption.setIsNeedLocationPoiList(false);
        clientOption.SetIgnoreCacheException(false);
    }

    @Override
    public void start(long interval, boolean address) {
        synchronized (lock) {
            // A start while the client is already running is ignored entirely, so a new interval
            // or address flag takes effect only after stop.
            if (!locationClient.isStarted()) {
                // The interval is narrowed to int here, so callers must pass a value within the
                // int range.
                clientOption.setScanSpan((int) interval);
                clientOption.setIsNeedAddress(address);
                locationClient.setLocOption(clientOption);
                locationClient.start();
            }
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    @Override
    public boolean isStarted() {
        return locationClient != null && locationClient.isStarted();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

    }
}
