/*
 * Smooths a GPS track in place with a five-point ring buffer. Once the buffer is full, each call
 * to smooth rewrites the pivot point as a weighted blend of itself and the averages of the two
 * points on either side of it. getLastPoint and getPreviousPoint return null until the buffer
 * fills; after that they return the point just smoothed and the one before it.
 */
package cn.eltevia.running.gps;

import android.location.Location;

/**
 * Line smoother that re-estimates points by their adjacent points
 */
public class LineSmoother {
    private static final String TAG = "RTArmrLineSimplifier";

    private static final int BUFFER_SIZE = 5;
    /**
     * The three weights sum to 1.0, so each new coordinate is a weighted mean and lies between the
     * smallest and largest of the three values blended.
     */
    private static final float PREV_WEIGHT = 0.2f;
    private static final float CURRENT_WEIGHT = 0.4f;
    private static final float NEXT_WEIGHT = 0.4f;

    private RingBuffer<Location> window;
    private int pivotIndex = BUFFER_SIZE >> 1;

    private double prevLatSum;
    private double nextLatSum;
    private double prevLonSum;
    private double nextLonSum;

    /**
     * 重置窗口
     */
    public void reset() {
        // The new buffer has a count of zero, so the getters return null again until five fixes
        // have been added. The sums need no clearing here because computeAverages zeroes them on
        // every call.
        window = null;
        window = new RingBuffer<Location>(BUFFER_SIZE);
        pivotIndex = BUFFER_SIZE >> 1;
    }

    public LineSmoother() {
        window = new RingBuffer<Location>(BUFFER_SIZE);
        pivotIndex = BUFFER_SIZE >> 1;
    }

    public void smooth(Location location) {
        window.add(location);
        if (window.getCount() >= window.getCapacity()) {
            Location pivot = window.getAt(pivotIndex);
            // Post-increment passes the current pivot to computeAverages and then advances it,
            // which is why the getters read pivotIndex - 1. Example: a previous average of 10, a
            // pivot of 11 and a next average of 12 give 10*0.2 + 11*0.4 + 12*0.4 = 11.2.
            computeAverages(pivotIndex++);
            double newLon = prevLonSum * PREV_WEIGHT + pivot.getLongitude() * CURRENT_WEIGHT + nextLonSum * NEXT_WEIGHT;
            double newLat = prevLatSum * PREV_WEIGHT + pivot.getLatitude() * CURRENT_WEIGHT + nextLatSum * NEXT_WEIGHT;
            // The coordinates are written back into the Location object held in the window, not
            // into a new one.
            pivot.setLongitude(newLon);
            pivot.setLatitude(newLat);
        }
    }

    public Location getLastPoint() {
        if (window.getCount() < window.getCapacity()) {
            return null;
        } else {
            return window.getAt(pivotIndex - 1);
        }
    }

    public Location getPreviousPoint() {
        if (window.getCount() < window.getCapacity()) {
            return null;
        } else {
            return window.getAt(pivotIndex - 2);
        }
    }

    /**
     * Each side is summed over two points and then halved. Index 2, for example, averages
     * positions 0 and 1 as the previous side and positions 3 and 4 as the next side.
     */
    private void computeAverages(int index) {
        resetSums();
        for (int i = index - 2; i < index; i++) {
            prevLonSum += window.getAt(i).getLongitude();
            prevLatSum += window.getAt(i).getLatitude();
        }
        prevLonSum /= 2;
        prevLatSum /= 2;
        for (int i = index + 1; i <= index + 2; i++) {
            nextLonSum += window.getAt(i).getLongitude();
            nextLatSum += window.getAt(i).getLatitude();
        }
        nextLonSum /= 2;
        nextLatSum /= 2;
    }

    private void resetSums() {
        prevLonSum = 0;
        prevLatSum = 0;
        nextLonSum = 0;
        nextLatSum = 0;
    }
}
