// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (no registry serves
// that SDK): how a LocationClient locates. In the stand-in the scan span, the location notify
// switch and the high-accuracy mode (GPS) take effect; the other switches are kept, with nothing
// behind them here (no address or POI server, no separate location process, no crash collection,
// no device heading sensor).
package com.baidu.location;

public final class LocationClientOption {

    public enum LocationMode {
        /** Network and GPS; the stand-in client uses the GPS provider. */
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan = 0;
    boolean locationNotify = false;
    boolean needAddress = false;
    boolean needLocationDescribe = false;
    boolean needLocationPoiList = false;
    boolean needDeviceDirect = false;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = false;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /** Kept as given; the stand-in passes coordinates through unconverted. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; under 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** On: while GPS is valid, a fix every second whatever the scan span. */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    LocationClientOption copy() {
        LocationClientOption copy = new LocationClientOption();
        copy.locationMode = locationMode;
        copy.coorType = coorType;
        copy.scanSpan = scanSpan;
        copy.locationNotify = locationNotify;
        copy.needAddress = needAddress;
        copy.needLocationDescribe = needLocationDescribe;
        copy.needLocationPoiList = needLocationPoiList;
        copy.needDeviceDirect = needDeviceDirect;
        copy.ignoreKillProcess = ignoreKillProcess;
        copy.ignoreCacheException = ignoreCacheException;
        return copy;
    }
}
