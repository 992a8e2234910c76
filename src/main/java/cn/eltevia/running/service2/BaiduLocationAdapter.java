/*
 * Takes Baidu fixes for a LocationTracker2, sets radius 999 on any fix whose type is not 61,
 * converts it to an AMapLocation through the tracker and passes it on for stamping and dispatch.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.logic.location.BaiduLocationProvider;

import com.baidu.location.BDLocation;

class BaiduLocationAdapter extends BaiduLocationProvider {
    final LocationTracker2 tracker;

    BaiduLocationAdapter(LocationTracker2 tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Non-GPS fixes are marked as inaccurate
        if (bdLocation.getLocType() != 61) {
            bdLocation.setRadius(999);
        }
        tracker.stampAndDispatch(tracker.convertBaiduLocation(bdLocation));
    }
}
