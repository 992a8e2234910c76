// Stand-in for the AMap SDK's com.amap.api.maps.AMapException (no registry serves that SDK): the
// checked error its calls (here OfflineMapManager.downloadByCityName) throw.
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
