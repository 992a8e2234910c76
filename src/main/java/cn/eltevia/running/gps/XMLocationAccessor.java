/*
 * Adapts XMLocation to PointFilter's accessor interface. Getters read the point directly, and
 * setters write straight into it, so a filter using them changes the caller's own point.
 */
package cn.eltevia.running.gps;

import cn.eltevia.running.model.XMLocation;

final class XMLocationAccessor implements PointFilter.PointAccessor<XMLocation> {
    @Override
    public double getLongitude(XMLocation point) {
        return point.getLongitude();
    }

    @Override
    public double getLatitude(XMLocation point) {
        return point.getLatitude();
    }

    @Override
    public float getSpeed(XMLocation point) {
        return point.getSpeed();
    }

    /**
     * Converts the point's timestamp in seconds to the milliseconds PointFilter expects; the cast
     * truncates any fraction of a millisecond.
     */
    @Override
    public long getTimeMillis(XMLocation point) {
        // Seconds with a fraction: 12.7 becomes 12700 ms.
        return (long) (point.getTimestamp() * 1000);
    }

    @Override
    public float getAccuracy(XMLocation point) {
        return point.getAccuracy();
    }

    @Override
    public void setLongitude(XMLocation point, double longitude) {
        point.setLongitude(longitude);
    }

    @Override
    public void setLatitude(XMLocation point, double latitude) {
        point.setLatitude(latitude);
    }

    @Override
    public void setSpeed(XMLocation point, float speed) {
        point.setSpeed(speed);
    }
}
