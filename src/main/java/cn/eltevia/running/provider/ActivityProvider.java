/*
 * Serves activities, monthly stats, locations and step lengths through content URIs, mapping each
 * path pattern to a match code that query, insert, delete and bulkInsert switch on. Records travel
 * as serialized byte blobs in one-column MatrixCursors built by the create*Cursor helpers.
 * Activity inserts and single deletes go through ActivityCache, which keeps the cache, the
 * activity store and the monthly stats together; other paths call the database singletons
 * directly. query and delete catch any Exception, so a bad path segment yields a null cursor or 0
 * rather than an exception for the caller.
 */
package cn.eltevia.running.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LdlRunnerDb;
import cn.eltevia.running.database.LocationDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.database.StepLengthDb;
import cn.eltevia.running.gps.GpsTrackFilter;
import cn.eltevia.running.model.IPbSerialize;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMStepLength;

import java.util.ArrayList;
import java.util.List;

public class ActivityProvider extends ContentProvider {

    private static final String TAG = ActivityProvider.class.getSimpleName();

    private static final String AUTHORITY = "cn.eltevia.running.provider.ActivityProvider";

    /**
     * The bare path lists every stored activity; appending a start time selects one, and appending
     * "from,to" selects a range. Callers append a double, so 1.6e12 gives ".../xmrunner/1.6E12",
     * which Double.valueOf reads back.
     */
    public static final String XMRUNNER_URI = "content://"
            + AUTHORITY + "/xmrunner/";
    public static final String MONTHLY_URI = "content://"
            + AUTHORITY + "/monthly/";
    public static final String LOCATION_URI = "content://"
            + AUTHORITY + "/location/";
    /**
     * Answers with a one-row cursor holding the size of the in-memory ActivityCache.
     */
    public static final String XMRUNNER_SIZE_URI = "content://"
            + AUTHORITY + "/xmrunner_size";

    public static final String STEPLEN_URI = "content://"
            + AUTHORITY + "/steplen/";

    /**
     * ActivityProviderClient looks up blobs by these column names; step-length rows are also
     * labelled COLUMN_ACTIVITY.
     */
    public static final String COLUMN_ACTIVITY = "activity";
    public static final String COLUMN_MONTHLY_STATS = "monthly_stats";
    public static final String COLUMN_LOCATIONS = "locations";
    public static final String COLUMN_ACTIVITY_SIZE= "activity_size";

    public static final String COLUMN_KEY = "key";
    /**
     * bulkInsert reads each location's serialized bytes under this key.
     */
    public static final String COLUMN_VALUE = "value";

    /**
     * Joins two numbers in one path segment: "from,to" for activity ranges or "lat,lng" for
     * locations.
     */
    public static final String SEPARATOR = ",";

    private static final int DB_VERSION = 1;
    private static final String PREF_DB_VERSION_KEY = "pref_activity_db_version";

    private static final String RUNNER_URI = "content://" + AUTHORITY + "/runner/";
    /**
     * Runner codes read LdlRunnerDb, xmrunner codes read ActivityDb and the cache; the values only
     * need to differ from one another and from NO_MATCH.
     */
    private static final int MATCH_RUNNER = 1;
    private static final int MATCH_RUNNER_ID = 2;

    private static final int MATCH_XMRUNNER = 3;
    private static final int MATCH_XMRUNNER_ID = 4;

    private static final int MATCH_MONTHLY = 5;
    private static final int MATCH_MONTHLY_ID = 6;

    private static final int MATCH_LOCATION_ID = 7;
    private static final int MATCH_LOCATION = 8;

    private static final int MATCH_XMRUNNER_SIZE = 9;

    private static final int MATCH_STEPLEN = 10;

    private static final UriMatcher URI_MATCHER;
    static {
        // A trailing slash in a pattern splits away, so "xmrunner/" matches the same one-segment
        // path as XMRUNNER_URI, and "*" matches exactly one further segment such as a start time
        // or a comma pair.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "runner", MATCH_RUNNER);
        URI_MATCHER.addURI(AUTHORITY, "runner/*", MATCH_RUNNER_ID);

        URI_MATCHER.addURI(AUTHORITY, "xmrunner/", MATCH_XMRUNNER);
        URI_MATCHER.addURI(AUTHORITY, "xmrunner/*", MATCH_XMRUNNER_ID);

        URI_MATCHER.addURI(AUTHORITY, "monthly/", MATCH_MONTHLY);
        URI_MATCHER.addURI(AUTHORITY, "monthly/*", MATCH_MONTHLY_ID);

        URI_MATCHER.addURI(AUTHORITY, "location/*", MATCH_LOCATION_ID);
        URI_MATCHER.addURI(AUTHORITY, "location/", MATCH_LOCATION);

        URI_MATCHER.addURI(AUTHORITY, "xmrunner_size", MATCH_XMRUNNER_SIZE);

        URI_MATCHER.addURI(AUTHORITY, "steplen/", MATCH_STEPLEN);
    }
    
    private static String[] ACTIVITY_PROJECTION =
        new String[] {COLUMN_ACTIVITY};

    private static String[] MONTHLY_PROJECTION =
            new String[] {COLUMN_MONTHLY_STATS};

    private static String[] LOCATION_PROJECTION =
            new String[] {COLUMN_LOCATIONS};

    private static String[] ACTIVITY_SIZE_PROJECTION =
        new String[] {COLUMN_ACTIVITY_SIZE};

    /**
     * Serializes inserts so that two callers cannot interleave the contains-then-put steps in
     * ActivityCache.addActivity and notify the stats twice for one activity.
     */
    private final Object lock = new Object();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays null for unmatched URIs, empty segments, a missing single activity or any caught
        // exception, and that null is what the caller receives.
        MatrixCursor cursor = null;
        try {
            switch (URI_MATCHER.match(uri)) {
                case MATCH_RUNNER:
                    List<XMActivity> activities = LdlRunnerDb.getInstance().getAllActivities();
                    /* Filter locations before returning them. */
                    for (XMActivity activity : activities) {
                        for (int i = 0; i < activity.getSubActivities().size(); i++) {
                            // Each sub-activity's locations are replaced with GpsTrackFilter's
                            // result before the activities are serialized, so the cursor carries
                            // filtered tracks.
                            activity.getSubActivities().get(i).setLocations(GpsTrackFilter.filterTrack(activity.getSubActivities().get(i).getLocations()));
                        }
                    }
                    cursor = createActivityCursor(activities);
                    break;
                case MATCH_RUNNER_ID:
                    if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                        // A non-numeric segment makes Double.valueOf throw NumberFormatException,
                        // which the catch below turns into a null cursor.
                        double startTime = Double.valueOf(uri.getLastPathSegment());
                        XMActivity activity = LdlRunnerDb.getInstance().getActivity(startTime);
                        List<XMActivity> list = new ArrayList<>();
                        list.add(activity);
                        cursor = createActivityCursor(list);
                    }
                    break;
                case MATCH_XMRUNNER:
                    // Blobs go out undecoded; the client decodes each one and drops those marked
                    // removed.
                    List<byte[]> raws = ActivityDb.getInstance().getAllRawActivities();
                    cursor = createBlobCursor(raws);
                    break;
                case MATCH_XMRUNNER_ID:
                    if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                        /* "from,to" selects a range, a single value one activity. */
                        if (uri.getLastPathSegment().contains(SEPARATOR)) {
                            // "100,200" gives from = 100.0 and to = 200.0.
                            double[] range = parseCoordinates(uri.getLastPathSegment());
                            if (range != null) {
                                double from = range[0];
                                double to = range[1];
                                List<byte[]> rawActivities = ActivityDb.getInstance().getRawActivitiesInRange(from, to);
                                cursor = createBlobCursor(rawActivities);
                                break;
                            }
                            cursor = null;
                            break;
                        }
                        // A single value such as "1.6E12" selects one activity by start time.
                        double startTime = Double.valueOf(uri.getLastPathSegment());
                        XMActivity activity = ActivityDb.getInstance().getActivity(startTime);
                        // A missing activity leaves the cursor null, which getActivityById and
                        // hasActivity read as absent.
                        if (activity != null) {
                            List<XMActivity> list = new ArrayList<>();
                            list.add(activity);
                            cursor = createActivityCursor(list);
                        }
                    }
                    break;
                case MATCH_STEPLEN:
                    List<XMStepLength> stepLengths = StepLengthDb.getInstance().getAllStepLengths();
                    cursor = createStepLengthCursor(stepLengths);
                    break;
                case MATCH_MONTHLY:
                    List<byte[]> activityMonthlys = MonthlyStatsDb.getInstance().getAllBytes();
                    cursor = createMonthlyCursor(activityMonthlys);
                    break;
                case MATCH_MONTHLY_ID:
                    if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                        // Parsed as a double, so "5.0" from getMonthlyStats and a plain "5" look
                        // up the same month.
                        double month = Double.valueOf(uri.getLastPathSegment());
                        byte[] stats = MonthlyStatsDb.getInstance().getStatsBytes(month);
                        Logger.log("Rowan", " provider query stats : " + stats);
                        List<byte[]> statses = new ArrayList<>();
                        // A month with no stats adds a null entry, giving one row whose value is
                        // null instead of an empty cursor.
                        statses.add(stats);
                        cursor = createMonthlyCursor(statses);
                    }
                    break;
                case MATCH_LOCATION_ID:
                    // Needs a comma; a single value leaves the cursor null.
                    if (!TextUtils.isEmpty(uri.getLastPathSegment()) && uri.getLastPathSegment().contains(SEPARATOR)) {
                        double[] coors = parseCoordinates(uri.getLastPathSegment());
                        if (coors != null) {
                            double lat = coors[0];
                            double lng = coors[1];
                            // The two numbers are passed as they stand to getRawLocationsInRange.
                            List<byte[]> locations = LocationDb.getInstance().getRawLocationsInRange(lat, lng);
                            cursor = createLocationCursor(locations);
                        }
                    }
                    break;
                case MATCH_XMRUNNER_SIZE:
                    // Counts the cache, not the stored rows, so it reads 0 until buildCache or
                    // addActivity has filled the singleton.
                    int size = ActivityCache.getInstance().getActivities().size();
                    cursor = createSizeCursor(size);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Only a single-activity path is handled. The segment is never read: the cache key comes
        // from the decoded activity's own start time. Any other URI stores nothing but is still
        // returned.
        switch (URI_MATCHER.match(uri)) {
            case MATCH_XMRUNNER_ID:
                synchronized (lock) {
                    byte[] bytes = contentValues.getAsByteArray(COLUMN_ACTIVITY);
                    XMActivity activity = new XMActivity(bytes);
                    ActivityCache.getInstance().addActivity(activity);
                }
                break;
        }
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            switch (URI_MATCHER.match(uri)) {
                case MATCH_RUNNER:
                    // Deletes every activity and returns how many there were.
                    return LdlRunnerDb.getInstance().deleteAll();
                case MATCH_RUNNER_ID:
                    if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                         // Returns 1 whether or not a row with that start time existed.
                         double startTime = Double.valueOf(uri.getLastPathSegment());
                         LdlRunnerDb.getInstance().deleteByKey(startTime);
                        return 1;
                    }
                    break;
                case MATCH_XMRUNNER:
                    // Deletes every activity from the store and the cache and returns how many
                    // were stored.
                    int deleted = ActivityDb.getInstance().deleteAll();
                    ActivityCache.getInstance().clear();
                    return deleted;
                case MATCH_XMRUNNER_ID:
                    if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                        double activity = Double.valueOf(uri.getLastPathSegment());
                        XMActivity actv = ActivityDb.getInstance().getActivity(activity);
                        // removeActivity flags and rewrites the record rather than erasing it; if
                        // no activity has that start time, the null makes it throw and the catch
                        // returns 0.
                        ActivityCache.getInstance().removeActivity(actv);
                        return 1;
                    }
                    break;
                case MATCH_MONTHLY:
                    // Deletes every monthly record and returns how many there were.
                    return MonthlyStatsDb.getInstance().deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        Logger.log(TAG, "bulkInsert : " + uri + " match : " + URI_MATCHER.match(uri));
        switch (URI_MATCHER.match(uri)) {
            case MATCH_LOCATION:
                // Each value's COLUMN_VALUE bytes decode to an XMLocation, and all of them are
                // written in one putModels call.
                List<IPbSerialize> models = new ArrayList<>();
                for (ContentValues value : values) {
                    byte[] bytes = value.getAsByteArray(COLUMN_VALUE);
                    XMLocation xmLocation = new XMLocation(bytes);
                    models.add(xmLocation);
                }
                LocationDb.getInstance().putModels(models);
                break;
        }

        // The base implementation calls insert once per value, which ignores location URIs, and
        // returns values.length; other URIs store nothing but report the same count.
        return super.bulkInsert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private MatrixCursor createActivityCursor(List<XMActivity> activities) {
        // Capacity 1 is only a starting size; MatrixCursor grows as rows are added.
        MatrixCursor cursor = new MatrixCursor(ACTIVITY_PROJECTION, 1);
        for (XMActivity activity : activities) {
            MatrixCursor.RowBuilder rb = cursor.newRow();
            // Each row holds the activity's data() bytes, so clients decode these rows the same
            // way as raw blobs.
            rb.add(activity.data());
        }
        return cursor;
    }

    private MatrixCursor createStepLengthCursor(List<XMStepLength> activities) {
        // Step lengths use the activity column, and getAllStepLengths reads them back from
        // COLUMN_ACTIVITY.
        MatrixCursor cursor = new MatrixCursor(ACTIVITY_PROJECTION, 1);
        for (XMStepLength activity : activities) {
            MatrixCursor.RowBuilder rb = cursor.newRow();
            rb.add(activity.data());
        }
        return cursor;
    }

    private MatrixCursor createBlobCursor(List<byte[]> activities) {
        MatrixCursor cursor = new MatrixCursor(ACTIVITY_PROJECTION, 1);
        for (byte[] activity : activities) {
            MatrixCursor.RowBuilder rb = cursor.newRow();
            rb.add(activity);
        }
        return cursor;
    }

    private MatrixCursor createMonthlyCursor(List<byte[]> statses) {
        MatrixCursor cursor = new MatrixCursor(MONTHLY_PROJECTION, 1);
        for (byte[] stats : statses) {
            MatrixCursor.RowBuilder rb = cursor.newRow();
            rb.add(stats);
        }
        return cursor;
    }

    private MatrixCursor createLocationCursor(List<byte[]> statses) {
        MatrixCursor cursor = new MatrixCursor(LOCATION_PROJECTION, 1);
        for (byte[] stats : statses) {
            MatrixCursor.RowBuilder rb = cursor.newRow();
            rb.add(stats);
        }
        return cursor;
    }

    /**
     * Always exactly one row, holding the count.
     */
    private MatrixCursor createSizeCursor(int size) {
        MatrixCursor cursor = new MatrixCursor(ACTIVITY_SIZE_PROJECTION, 1);
        MatrixCursor.RowBuilder rb = cursor.newRow();
        rb.add(size);
        return cursor;
    }

    /**
     * Returns the first two comma-separated numbers: "3.5,7.25" gives {3.5, 7.25}, and anything
     * after a second comma is ignored. "5," splits into one element, so reading the second throws
     * ArrayIndexOutOfBoundsException; a non-numeric part throws NumberFormatException. In both
     * cases query's catch returns a null cursor.
     */
    private double[] parseCoordinates(String param) {
        if (TextUtils.isEmpty(param) || !param.contains(SEPARATOR)) {
            return null;
        }

        String[] coordinates = param.split(SEPARATOR);
        if (coordinates != null) {
            return new double[] { Double.valueOf(coordinates[0]), Double.valueOf(coordinates[1])};
        } else {
            return null;
        }
    }
}
