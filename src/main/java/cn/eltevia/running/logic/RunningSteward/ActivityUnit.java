/*
 * Holds one sample of movement for the running state machine: distance, duration, step count and
 * location, plus a type code that State.classifyStatus compares against 1 and 2. The timestamp is
 * taken from the wall clock when the object is constructed, not from the location fix.
 */
package cn.eltevia.running.logic.RunningSteward;

import android.location.Location;

/** Wrapper of distance,
 *  and duration,
 *  and number of steps,
 *  and location.
 *
 */
public class ActivityUnit {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    private static final String TAG = "ActivityUnit";

    public double distance;
    public double duration;
    public int stepCount;
    public Location location;
    public long timestamp;
    /**
     * Holds the constructor's mType. The values 1 and 2 match TYPE_PRIMARY and TYPE_SECONDARY and
     * select the speed limit used for the BUS test.
     */
    public int transportMode;

    public ActivityUnit(double mDistance, double mDuration, int mStepCount, Location mLocation, int mType) {
        distance = mDistance;
        duration = mDuration;
        stepCount = mStepCount;
        location = mLocation;
        timestamp = System.currentTimeMillis();
        transportMode = mType;
    }
}
