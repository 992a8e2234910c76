package cn.eltevia.running.gps;

import cn.eltevia.running.model.XMLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a raw track into a display track in three stages: the per-point filter, clustering of
 * nearby fixes, and a speed check against the previous point.
 */
public class GpsTrackFilter {

    private static final String TAG = "GpsFilterForUI";

    static PointFilter<XMLocation> pointFilter = new PointFilter<>(new XMLocationAccessor());

    private static GaussProjection geoCalculator = new GaussProjection();

    /**
     * Returns a new list and leaves rawTrack untouched. An empty track gives an empty list, and a
     * null one throws. Points still held in the cluster when the loop ends are never emitted.
     */
    public static List<XMLocation> filterTrack(List<XMLocation> rawTrack) {
        // the first clustered point, afterwards the last raw point that passed the speed check
        XMLocation previousPoint = null;
        GpsCluster cluster = new GpsCluster();

        List<XMLocation> filteredTrack = new ArrayList<>();

        for (XMLocation rawPoint : rawTrack) {
            if (pointFilter.shouldKeep(previousPoint, rawPoint)) {
                XMLocation clusteredPoint = cluster.addPoint(rawPoint);
                // Null means the point was absorbed into the open cluster, so nothing is emitted
                // and previousPoint stays as it was.
                if (clusteredPoint == null) {
                    continue;
                }
                if (previousPoint == null) {
                    filteredTrack.add(clusteredPoint);
                    previousPoint = clusteredPoint;
                } else {
                    double distance = Math.abs(geoCalculator.distanceMeters(
                            clusteredPoint.getLongitude(),
                            clusteredPoint.getLatitude(),
                            previousPoint.getLongitude(),
                            previousPoint.getLatitude()));

                    double duration = clusteredPoint.getTimestamp() - previousPoint.getTimestamp();
                    // Timestamps are in seconds, so this caps speed at 8 m/s: 100 m over 10 s is
                    // 10 m/s and is dropped. A zero duration gives Infinity or NaN, which is
                    // dropped too.
                    // Only a point that passed becomes the reference, so one spike does not take
                    // the next fix with it.
                    if (duration >= 0 && distance / duration <= 8.0) {
                        filteredTrack.add(clusteredPoint);
                        previousPoint = rawPoint;
                    }
                }
            }

        }

        return filteredTrack;
    }

    /**
     * Groups consecutive fixes that lie within a radius of the last emitted point and emits one
     * point when a fix lands outside it. State carries across calls, so filterTrack makes a fresh
     * instance per track.
     */
    private static class GpsCluster {

        private static final String TAG = "GpsCluster";

        private static final float MAX_CLUSTER_RADIUS = 20.0f;
        private static final float MIN_ACCURACY = 10.0f;
        private static final float GOOD_ACCURACY = 10.0f;

        // last point before entering this cluster
        private XMLocation lastPoint;

        private List<XMLocation> buffer = new ArrayList<>(10);

        public GpsCluster() {
            reset();
        }

        public void reset() {
            lastPoint = null;
            buffer.clear();
        }

        public XMLocation addPoint(XMLocation point) {
            XMLocation filteredPoint = null;
            if (lastPoint == null) {
                lastPoint = point;
                filteredPoint = point;
            } else {
                // The radius follows the fix's accuracy, clamped to 10..20 m: accuracy 5 gives 10,
                // 15 gives 15, and 50 gives 20.
                float maxClusterRadius = Math.max(Math.min(point.getAccuracy(), MAX_CLUSTER_RADIUS), MIN_ACCURACY);
                double distance = geoCalculator.distanceMeters(point.getLongitude(), point.getLatitude(),
                        lastPoint.getLongitude(), lastPoint.getLatitude());
                if (distance < maxClusterRadius) { // add to buffer
                    buffer.add(point);
                } else { // end of cluster

                    // first point in cluster has good accuracy and is good bet anyway
                    if (point.getAccuracy() <= GOOD_ACCURACY) {
                        filteredPoint = point;
                    } else {
                        // With no buffered points, the merge averages the previous emitted point
                        // with this one.
                        if (buffer.isEmpty()) {
                            buffer.add(lastPoint);
                        }
                        buffer.add(point);
                        filteredPoint = mergeCluster(buffer);
                    }

                    // start new cluster
                    buffer.clear();
                    // The next radius is measured from the emitted point, whether it was merged or
                    // not.
                    lastPoint = filteredPoint;
                }
            }
            return filteredPoint;
        }

        /**
         * Returns null for null or empty input. Otherwise it keeps the last point's other fields
         * and sets the plain mean of all longitudes and latitudes, e.g. latitudes 30.0 and 30.2
         * give 30.1.
         */
        private XMLocation mergeCluster(List<XMLocation> cluster) {
            if (cluster == null || cluster.isEmpty()) {
                return null;
            } else if (cluster.size() == 1) {
                return new XMLocation(cluster.get(0));
            }

            XMLocation last = new XMLocation(cluster.get(cluster.size() - 1));

            double lng = 0.0;
            double lat = 0.0;

            for (XMLocation point : cluster) {
                lng += point.getLongitude();
                lat += point.getLatitude();
            }
            lng = lng / cluster.size();
            lat = lat / cluster.size();

            last.setLongitude(lng);
            last.setLatitude(lat);
            return last;
        }

    }
}
