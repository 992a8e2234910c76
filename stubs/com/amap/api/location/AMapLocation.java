// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (no registry serves that
// SDK): an android.location.Location with the fix's source (1 GPS, 5 Wi-Fi, 6 cell; 0 unknown) and,
// when the address was asked for and found, its city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int locationType = 0;
    private String city = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /** The city name, or "" when no address is known. */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    @Override
    public String toString() {
        return "AMapLocation{type=" + locationType + ", city=" + city + ", " + super.toString() + "}";
    }
}
