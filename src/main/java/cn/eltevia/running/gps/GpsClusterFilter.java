package cn.eltevia.running.gps;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Live form of the clustering in GpsTrackFilter, for android.location fixes: fixes that stay
 * within a radius of the last emitted fix are held back, and one fix is emitted when a fix lands
 * outside it. The radius follows the fix's accuracy, clamped to 10..20 m.
 */
public class GpsClusterFilter {

    private static final float MAX_CLUSTER_RADIUS = 20.0f;
    private static final float MIN_CLUSTER_RADIUS = 10.0f;
    private static final float GOOD_ACCURACY = 10.0f;

    private final GaussProjection geoCalculator = new GaussProjection();

    // last emitted fix, the centre of the open cluster
    private Location lastPoint;

    private final List<Location> buffer = new ArrayList<>(10);

    public GpsClusterFilter() {
        reset();
    }

    public void reset() {
        lastPoint = null;
        buffer.clear();
    }

    /**
     * The fix to use, or null while the fix is absorbed into the open cluster. The first fix
     * after a reset is passed through. A fix leaving the cluster is emitted as it is when its
     * accuracy is 10 m or better; otherwise the cluster's fixes and it are averaged into a copy
     * of it.
     */
    public Location filter(Location point) {
        Location filteredPoint = null;
        if (lastPoint == null) {
            lastPoint = point;
            filteredPoint = point;
        } else {
            float radius = Math.max(Math.min(point.getAccuracy(), MAX_CLUSTER_RADIUS), MIN_CLUSTER_RADIUS);
            double distance = geoCalculator.distanceMeters(point.getLongitude(), point.getLatitude(),
                    lastPoint.getLongitude(), lastPoint.getLatitude());
            if (distance < radius) {
                buffer.add(point);
            } else {
                if (point.getAccuracy() <= GOOD_ACCURACY) {
                    filteredPoint = point;
                } else {
                    if (buffer.isEmpty()) {
                        buffer.add(lastPoint);
                    }
                    buffer.add(point);
                    filteredPoint = merge(buffer);
                }
                buffer.clear();
                lastPoint = filteredPoint;
            }
        }
        return filteredPoint;
    }

    /** A copy of the last fix placed at the mean longitude and latitude of all of them. */
    private Location merge(List<Location> cluster) {
        Location merged = new Location(cluster.get(cluster.size() - 1));
        double lng = 0.0;
        double lat = 0.0;
        for (Location point : cluster) {
            lng += point.getLongitude();
            lat += point.getLatitude();
        }
        merged.setLongitude(lng / cluster.size());
        merged.setLatitude(lat / cluster.size());
        return merged;
    }
}
