package cn.eltevia.running.holder;

/**
 * A GPS position taken into the run, posted by ActivityTracker in the service process and passed on
 * to the bound UI by RunnerService.
 */
public class PositionHolder {
    private double latitude;
    private double longitude;

    public PositionHolder(double latitude, double longitude) {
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
