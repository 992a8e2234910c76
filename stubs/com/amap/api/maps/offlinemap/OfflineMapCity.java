// Stand-in for the AMap SDK's com.amap.api.maps.offlinemap.OfflineMapCity (no registry serves that
// SDK): one city's offline map, with its download state and percent done.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {

    private final String city;
    int state;
    int completeCode;

    OfflineMapCity(String city, int state, int completeCode) {
        this.city = city;
        this.state = state;
        this.completeCode = completeCode;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "OfflineMapCity{" + city + ", state=" + state + ", " + completeCode + "%}";
    }
}
