package cn.eltevia.running.holder;

/**
 * A new track point of the run in progress, posted on the UI side.
 */
public class LocationChangedEvent {
    private double latitude;
    private double longitude;

    public LocationChangedEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
