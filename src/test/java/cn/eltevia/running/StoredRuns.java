package cn.eltevia.running;

import android.content.ContentValues;

import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMMileStone;
import cn.eltevia.running.model.XMSubActivity;
import cn.eltevia.running.provider.ActivityProvider;
import cn.eltevia.running.provider.ActivityProviderClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Finished runs put in the stores the way the app puts them there: the run through
 * ActivityProviderClient.insertActivity, its fixes through bulkInsertLocations (as SyncManager
 * stores a downloaded track). The remote process must be up (Phone.startRemoteProcess).
 */
public final class StoredRuns {

    /** Metres of latitude per degree, near enough for laying out a test track. */
    private static final double METERS_PER_DEGREE = 111320.0;

    private StoredRuns() {
    }

    /** Seconds since the epoch of a local date and time. */
    public static double at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTimeInMillis() / 1000.0;
    }

    /** A run with its totals and no track. */
    public static XMActivity run(double startTime, double meters, double seconds) {
        XMActivity run = new XMActivity();
        run.setStartTime(startTime);
        run.setEndTime(startTime + seconds);
        run.setDistance(meters);
        run.setDuration(seconds);
        run.setRunningDuration(seconds);
        run.setVelocity(meters / seconds);
        run.setCalorie(meters / 1000.0 * 65);
        return run;
    }

    /**
     * Adds a sub-activity from the track's first fix to a second after its last (a part's fixes
     * are read from its start up to, not including, its end).
     */
    public static void addPart(XMActivity run, List<XMLocation> track) {
        XMSubActivity part = new XMSubActivity();
        part.setStartTime(track.get(0).getTimestamp());
        part.setEndTime(track.get(track.size() - 1).getTimestamp() + 1);
        run.getSubActivities().add(part);
    }

    /** Adds a kilometre milestone: cumulative metres and seconds since the start. */
    public static void addMilestone(XMActivity run, double meters, double seconds) {
        XMLocation where = new XMLocation(39.9, 116.4, 5f, run.getStartTime() + seconds, 3f, 0);
        run.getMileStones().add(new XMMileStone(seconds, meters, where, 0, run.getStartTime() + seconds));
    }

    /**
     * Fixes from (lat, lng) going north-east by the given metres per step, one every stepSeconds,
     * at the given speed (m/s), accurate to 5 m.
     */
    public static List<XMLocation> track(double lat, double lng, double startTime, int steps, double stepSeconds,
                                         double northMeters, double eastMeters, float speed) {
        List<XMLocation> fixes = new ArrayList<>();
        double lngScale = METERS_PER_DEGREE * Math.cos(Math.toRadians(lat));
        for (int i = 0; i < steps; i++) {
            fixes.add(new XMLocation(lat + i * northMeters / METERS_PER_DEGREE, lng + i * eastMeters / lngScale,
                    5f, startTime + i * stepSeconds, speed, 0));
        }
        return fixes;
    }

    /** Stores a run that has no track. */
    public static XMActivity store(XMActivity run) {
        return store(run, new ArrayList<XMLocation>());
    }

    /** Stores the run and then the fixes of all its parts. */
    public static XMActivity store(XMActivity run, List<XMLocation> fixes) {
        ActivityProviderClient.insertActivity(run);
        List<ContentValues> values = new ArrayList<>();
        for (XMLocation fix : fixes) {
            ContentValues value = new ContentValues();
            value.put(ActivityProvider.COLUMN_VALUE, fix.data());
            values.add(value);
        }
        ActivityProviderClient.bulkInsertLocations(values);
        return run;
    }
}
