package cn.eltevia.running.gps;

import cn.eltevia.running.model.XMLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a whole recorded track for drawing: each inner point is moved to the mean position of
 * the points up to two before and after it (fewer near the ends). The first and last points stay
 * where they are, so the route still starts and ends at the real fixes.
 */
public class LocationSmoother {

    private static final int HALF_WINDOW = 2;

    /** A new list of smoothed copies; the input points are left untouched. Null gives an empty list. */
    public List<XMLocation> smooth(List<XMLocation> locations) {
        List<XMLocation> smoothed = new ArrayList<>();
        if (locations == null) {
            return smoothed;
        }
        int size = locations.size();
        for (int i = 0; i < size; i++) {
            XMLocation point = new XMLocation(locations.get(i));
            if (i > 0 && i < size - 1) {
                int from = Math.max(0, i - HALF_WINDOW);
                int to = Math.min(size - 1, i + HALF_WINDOW);
                double lat = 0;
                double lng = 0;
                for (int j = from; j <= to; j++) {
                    lat += locations.get(j).getLatitude();
                    lng += locations.get(j).getLongitude();
                }
                int n = to - from + 1;
                point.setLatitude(lat / n);
                point.setLongitude(lng / n);
            }
            smoothed.add(point);
        }
        return smoothed;
    }
}
