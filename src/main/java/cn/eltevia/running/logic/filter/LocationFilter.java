/*
 * Shared contract for the filters: judge an array of fixes as acceptable or not.
 */
package cn.eltevia.running.logic.filter;

import android.location.Location;

public interface LocationFilter {

    boolean accept(Location[] locations);
}
