/*
 * Decides whether a raw GPS point is plausible. It reads coordinates, time and accuracy through a
 * PointAccessor, so one filter serves any point type.
 */
package cn.eltevia.running.gps;

public class PointFilter<T> {
    private GaussProjection geoCalculator = new GaussProjection();
    private PointAccessor<T> accessor;

    public interface PointAccessor<T> {
        double getLongitude(T point);

        double getLatitude(T point);

        float getSpeed(T point);

        long getTimeMillis(T point);

        float getAccuracy(T point);

        void setLongitude(T point, double longitude);

        void setLatitude(T point, double latitude);

        void setSpeed(T point, float speed);

    }

    public PointFilter(PointAccessor<T> accessor) {
        assert (accessor != null);
        this.accessor = accessor;
    }

    /**
     * The order matters: near-zero coordinates are rejected first. A point with accuracy of 10 or
     * better is then kept without a speed check, as is any point with no previous point.
     */
    public boolean shouldKeep(T previousPoint, T point) {
        assert (point != null);
        // Points with both coordinates within 0.01 degrees of zero, such as a 0,0 fix, are dropped
        // before any other check.
        if (Math.abs(accessor.getLatitude(point)) < 0.01 && Math.abs(accessor.getLongitude(point)) < 0.01) {
            return false;
        }

        if (accessor.getAccuracy(point) <= 10.0f) {
            return true;
        }

        if (previousPoint == null) {
            return true;
        }

        double distance = geoCalculator.distanceMeters(
                accessor.getLongitude(point), accessor.getLatitude(point),
                accessor.getLongitude(previousPoint), accessor.getLatitude(previousPoint));
        long time = Math.abs(accessor.getTimeMillis(point) - accessor.getTimeMillis(previousPoint));

        // Time is in milliseconds, so distance*1000/time is meters per second. Example: 400 m in
        // 10000 ms is 40 m/s, which is over 30, so the point is dropped. Equal times also drop the
        // point.
        if (time <= 0 || distance * 1000d / time > 30.0) {
            return false;
        }

        return true;
    }

}
