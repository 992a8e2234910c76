/*
 * Works on recorded XMLocation tracks: computeSpeeds derives a smoothed list of speeds between
 * consecutive points, and isValidTrack scans for long near-zero stretches. The two methods share
 * only the projection used for distances.
 */
package cn.eltevia.running.gps;

import android.location.Location;

import cn.eltevia.running.model.XMLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TrackValidator {

    private static GaussProjection geoCalculator = new GaussProjection();

    /**
     * Returns one speed per consecutive pair, so n points give n-1 values; fewer than two points
     * give an empty list.
     */
    public static ArrayList<Double> computeSpeeds(List<XMLocation> track) {
        ArrayList<Double> speeds = new ArrayList<>();
        if (track.size() > 1) {
            double totalSpeeds = 0;
            for (int i = 0; i < track.size() - 1; i++) {

                Location l1 = track.get(i).toLocation();
                Location l2 = track.get(i + 1).toLocation();

                double distance = geoCalculator.distanceMeters(l1.getLongitude(), l1.getLatitude(),
                        l2.getLongitude(), l2.getLatitude());
                // Location times are in milliseconds; dividing by 1000 gives seconds, and the
                // absolute value ignores order. With equal times, the raw distance in meters is
                // kept as the speed.
                float duration = Math.abs(l1.getTime() - l2.getTime()) / 1000.0f;
                if (duration != 0) {
                    distance = distance / duration;
                }

                totalSpeeds += distance;
                speeds.add(distance);
            }

            double avg = totalSpeeds / speeds.size();
            for (int i = 0; i < speeds.size(); i++) {
                double speed = speeds.get(i);
                // A value is replaced when it differs from the average by more than the average
                // itself. Example: avg 3 and speed 7 give 4/3 > 1, so the speed becomes 3 + k*3.
                // nextInt() may be negative, so k lies between -0.09 and 0.09. An average of 0
                // turns each nonzero speed into 0.
                if (Math.abs(speed - avg) / avg > 1.0) {
                    double k = new Random().nextInt() % 10 / 100.0;
                    double newSpeed = speed > avg ? avg + k * avg : avg - k * avg;
                    speeds.set(i, newSpeed);
                }
            }

            for (int i = 0; i < speeds.size(); i++) {
                // Only indexes with five neighbours on each side are smoothed, so lists under 11
                // values are left as they are. The update is in place, so the left neighbours are
                // already smoothed. The point's own speed is left out of the ten-value mean.
                if (i > 4 && i < speeds.size() - 5) {
                    speeds.set(i, (speeds.get(i - 1) + speeds.get(i + 1)
                            + speeds.get(i - 2) + speeds.get(i + 2)
                            + speeds.get(i + 3) + speeds.get(i - 3)
                            + speeds.get(i + 4) + speeds.get(i - 4)
                            + speeds.get(i + 5) + speeds.get(i - 5)) / 10d);
                }
            }

        }
        return speeds;
    }

    /**
     * A track is invalid only when a run of points with both coordinates within 0.1 of zero, and
     * no gap over 12 s, spans more than 240 s. Null tracks, single points and tracks shorter than
     * 240 s always pass.
     */
    public static boolean isValidTrack(List<XMLocation> track) {
        if (track == null || track.size() < 2) {
            return true;
        }

        if (track.get(track.size() - 1).getTimestamp() - track.get(0).getTimestamp() < 240) {
            return true;
        }

        SearchState state = SearchState.searchHead;
        XMLocation startPoint = null;
        for (int i = 0; i < track.size(); i++) {
            XMLocation currentPoint = track.get(i);
            switch (state) {
                case searchHead:
                    if (Math.abs(currentPoint.getLatitude()) < 0.1 && Math.abs(currentPoint.getLongitude()) < 0.1) {
                        state = SearchState.on;
                        startPoint = currentPoint;
                    }
                    break;
                case on:
                    XMLocation prev = track.get(i - 1);
                    if (currentPoint.getTimestamp() - prev.getTimestamp() > 12) {
                        state = SearchState.searchHead;
                        // A gap over 12 s ends the run; i-- makes the loop check this same point
                        // again as a possible new head.
                        i--;
                        continue;
                    }
                    if (!(Math.abs(currentPoint.getLongitude()) < 0.1 && Math.abs(currentPoint.getLatitude()) < 0.1)) {
                        state = SearchState.searchHead;
                        break;
                    }
                    // Example: near-zero points every 10 s from 100 to 350 keep the run going; at
                    // 350 the span is 250 > 240, so the track is invalid.
                    if (currentPoint.getTimestamp() - startPoint.getTimestamp() > 240) {
                        return false;
                    }
                    break;
                default:
                    break;

            }
        }

        return true;
    }

    /**
     * In searchHead the scan looks for the first near-zero point of a run; in on it follows that
     * run.
     */
    private enum SearchState {
        searchHead,
        on,
    }
}
