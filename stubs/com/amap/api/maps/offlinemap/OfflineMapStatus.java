// Stand-in for the AMap SDK's com.amap.api.maps.offlinemap.OfflineMapStatus (no registry serves
// that SDK): the download exception states that OfflineMapDownloader handles. The stand-in
// OfflineMapManager downloads nothing, so it never reports them.
package com.amap.api.maps.offlinemap;

public final class OfflineMapStatus {

    public static final int EXCEPTION_NETWORK_LOADING = 101;
    public static final int EXCEPTION_AMAP = 102;
    public static final int EXCEPTION_SDCARD = 103;

    private OfflineMapStatus() {
    }
}
