package cn.eltevia.running.gps;

import cn.eltevia.running.model.XMLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a track into consecutive stretches of about GROUP_DISTANCE metres and gives each its mean
 * speed, so the route can be coloured by speed.
 */
public class SpeedGrouper {

    static final double GROUP_DISTANCE = 100.0;

    private static final GaussProjection geoCalculator = new GaussProjection();

    /**
     * Every point lands in exactly one group, in track order. A stretch closes at the first point
     * that brings it to GROUP_DISTANCE; the leftover tail forms the last group. Each group's
     * distance and time are measured from the last point of the group before it, so no part of
     * the track is left out of a speed.
     */
    public static List<SpeedGroup> groupBySpeed(List<XMLocation> locations) {
        List<SpeedGroup> groups = new ArrayList<>();
        if (locations == null || locations.isEmpty()) {
            return groups;
        }
        XMLocation anchor = locations.get(0);
        XMLocation previous = null;
        List<XMLocation> current = new ArrayList<>();
        double distance = 0;
        for (XMLocation location : locations) {
            if (previous != null) {
                distance += geoCalculator.distanceMeters(previous.getLongitude(), previous.getLatitude(),
                        location.getLongitude(), location.getLatitude());
            }
            current.add(location);
            previous = location;
            if (distance >= GROUP_DISTANCE) {
                groups.add(new SpeedGroup(current, speedOf(current, anchor, location, distance)));
                anchor = location;
                current = new ArrayList<>();
                distance = 0;
            }
        }
        if (!current.isEmpty()) {
            groups.add(new SpeedGroup(current, speedOf(current, anchor, previous, distance)));
        }
        return groups;
    }

    /** distance over the time from start to end; the mean of the fixes' speeds when no time passed. */
    private static double speedOf(List<XMLocation> points, XMLocation start, XMLocation end, double distance) {
        double duration = end.getTimestamp() - start.getTimestamp();
        if (duration > 0) {
            return distance / duration;
        }
        double sum = 0;
        for (XMLocation point : points) {
            sum += point.getSpeed();
        }
        return sum / points.size();
    }

    public static class SpeedGroup {
        private final List<XMLocation> locations;
        private final double speed2;

        SpeedGroup(List<XMLocation> locations, double speed2) {
            this.locations = locations;
            this.speed2 = speed2;
        }

        public List<XMLocation> getLocations() {
            return locations;
        }

        /** Mean speed of the stretch in m/s, from distance over time. */
        public double getSpeed2() {
            return speed2;
        }
    }
}
