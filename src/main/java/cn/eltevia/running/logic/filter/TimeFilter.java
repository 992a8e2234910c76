/*
 * Accepts a sequence of fixes only when the gaps between consecutive timestamps vary by at most 2
 * seconds. A null or empty array is rejected.
 */
package cn.eltevia.running.logic.filter;

import android.location.Location;

/**
 * 时间间隔过滤器
 */

public class TimeFilter implements LocationFilter {
    private static final String TAG = TimeFilter.class.getSimpleName();

    @Override
    public boolean accept(Location[] locations) {
        if (locations == null || locations.length == 0) {
            return false;
        }

        Location prevLocation;
        Location curLocation;
        long timeInterval = 0;
        long max = 0;
        long min = Long.MAX_VALUE;
        for (int i = 1; i < locations.length; ++i) {

            curLocation = locations[i];
            prevLocation = locations[i - 1];

            timeInterval = curLocation.getTime() - prevLocation.getTime();

            // Integer division truncates to whole seconds, so gaps of 1999 ms and 4000 ms become 1
            // and 4, a spread of 3 that rejects.
            timeInterval = timeInterval / 1000;

            max = Math.max(timeInterval, max);

            min = Math.min(timeInterval, min);
        }

        //最大接点时间间隔差距
        if ((max - min) > 2) {
            return false;
        }

        return true;
    }
}
