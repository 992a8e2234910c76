/*
 * Accepts a group of fixes only when every fix reports an accuracy below 20, and accepts an empty
 * array.
 */
package cn.eltevia.running.logic.filter;

import android.location.Location;

/**
 * 节点准确度过滤器
 */

public class AccuracyFilter implements LocationFilter {
    private static final String TAG = AccuracyFilter.class.getSimpleName();

    @Override
    public boolean accept(Location[] locations) {
        for (Location location : locations) {
            // A fix with an accuracy of exactly 20 already causes a rejection.
            if (location.getAccuracy() >= 20f) {
                return false;
            }
        }
      return true;
    }
}
