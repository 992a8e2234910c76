/*
 * Wraps ContentResolver calls to ActivityProvider in static helpers. Each helper builds a URI,
 * runs the call, decodes each byte blob into a model and closes the cursor through CursorUtils.
 * Single lookups append a start time or month to a collection URI, and pair lookups append "a,b"
 * joined by the provider's separator; the provider parses both back with Double.valueOf. syncCache
 * fills ActivityCache, which in turn reads its activities back through getAllActivities.
 */
package cn.eltevia.running.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.CursorUtils;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMMonthlyStats;
import cn.eltevia.running.model.XMStepLength;

import java.util.ArrayList;
import java.util.List;

public class ActivityProviderClient {

    /**
     * Builds the activity cache and any missing monthly stats.
     */
    public static void syncCache() {
        // buildCache reads every activity through getAllActivities and writes them by key, so
        // calling it again overwrites entries instead of duplicating them.
        ActivityCache.getInstance().buildCache();
    }

	/**
	 * Returns the activity with the given start time, or null.
	 */
	public static XMActivity getActivityById(double startTime) {
		// The double is appended as Java prints it: 1.6e12 gives ".../xmrunner/1.6E12".
		Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI + startTime);
        XMActivity activity = null;
		Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
		// The provider returns a null cursor when no activity has this start time, so null comes
		// back.
		if (cursor != null && cursor.moveToFirst()) {
			byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ActivityProvider.COLUMN_ACTIVITY));
            activity = new XMActivity(bytes);
		}
		CursorUtils.closeCursor(cursor);
        return activity;
	}

	/**
	 * Returns all activities not marked as removed.
     */
    public static List<XMActivity> getAllActivities() {
		long start = System.currentTimeMillis();
		Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI);
		List<XMActivity> list = new ArrayList<>();
		Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
                int index = cursor.getColumnIndex(ActivityProvider.COLUMN_ACTIVITY);

                // In a do-while, continue jumps to the moveToNext condition, so a null row is
                // skipped without ending the loop.
                if (cursor.isNull(index)) {
                    continue;
                }

				byte[] blob = cursor.getBlob(index);
				XMActivity activity = new XMActivity(blob);
                // The provider passes stored blobs through undecoded, so removed activities are
                // filtered out here.
                if (!activity.isRemoved()) {
				    list.add(activity);
                }
			} while (cursor.moveToNext());
		}
        CursorUtils.closeCursor(cursor);
		long end = System.currentTimeMillis();
		// Logs the elapsed milliseconds of the query and decoding.
		Logger.log("Rowan", " getAll cost: " + (end - start));
		return list;
	}

    /**
     * Returns all step lengths.
     */
    public static List<XMStepLength> getAllStepLengths() {
        long start = System.currentTimeMillis();
        Uri uri = Uri.parse(ActivityProvider.STEPLEN_URI);
        List<XMStepLength> list = new ArrayList<>();
        Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The provider's step-length cursor uses the activity column, so the bytes are
                // read from COLUMN_ACTIVITY.
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ActivityProvider.COLUMN_ACTIVITY));
                XMStepLength stepLength = new XMStepLength(bytes);
                list.add(stepLength);
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);
        long end = System.currentTimeMillis();
        Logger.log("Rowan", " getAll cost: " + (end - start));
        return list;
    }

	/**
	 * Returns all monthly stats.
     */
    public static List<XMMonthlyStats> getAllMonthlyStats() {
        Uri uri = Uri.parse(ActivityProvider.MONTHLY_URI);
        List<XMMonthlyStats> list = new ArrayList<>();
        Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ActivityProvider.COLUMN_MONTHLY_STATS));
                XMMonthlyStats stats = new XMMonthlyStats(bytes);
                list.add(stats);
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);
        return list;
    }

	/**
	 * Returns the monthly stats for the given month, or null.
     */
    public static XMMonthlyStats getMonthlyStats(double month) {
		// Month 5 gives ".../monthly/5.0". For a month with no stats, the provider still returns
		// one row whose null value is passed to the XMMonthlyStats constructor.
		Uri uri = Uri.parse(ActivityProvider.MONTHLY_URI + month);
		XMMonthlyStats xmMonthlyStats = null;
		Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ActivityProvider.COLUMN_MONTHLY_STATS));
			xmMonthlyStats = new XMMonthlyStats(bytes);
		}
		CursorUtils.closeCursor(cursor);
		return xmMonthlyStats;
    }
	
    public static void deleteActivity(double startTime) {
        Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI + startTime);
        // The provider returns 1 or 0, and the result is not used here.
        AppContext.getContext().getContentResolver().delete(uri, null, null);
    }

    public static void deleteAllActivities() {
        // The provider deletes every stored activity and clears its cache.
        Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI);
        AppContext.getContext().getContentResolver().delete(uri, null, null);
    }

    public static void deleteAllMonthlyStats() {
        // The provider deletes every stored monthly record.
        Uri uri = Uri.parse(ActivityProvider.MONTHLY_URI);
        AppContext.getContext().getContentResolver().delete(uri, null, null);
    }

	/**
	 * Inserts the activity, keyed by its start time.
     */
    public static void insertActivity(XMActivity activity) {
        // The provider's insert never reads the path segment; it only makes the URI match the
        // single-activity pattern. The activity travels as data() bytes under COLUMN_ACTIVITY.
        Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI + activity.getStartTime());
        ContentValues values = new ContentValues();
        values.put(ActivityProvider.COLUMN_ACTIVITY, activity.data());
        AppContext.getContext().getContentResolver().insert(uri, values);
    }
	
	/**
	 * Whether exactly one activity matches the given start time.
	 */
	public static boolean hasActivity(String startTime) {
		Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI + startTime);
		boolean hasActivity = false;
		Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
		// A missing activity gives a null cursor and so false. A value containing the separator
		// would be read as a range, which can return any number of rows.
		if (cursor != null && cursor.getCount() == 1) {
			hasActivity = true;
		}
		CursorUtils.closeCursor(cursor);
		return hasActivity;
	}

    public static int getActivityCount() {
        Uri uri = Uri.parse(ActivityProvider.XMRUNNER_SIZE_URI);
        int size = 0;
        Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The value is the size of the provider's in-memory cache, not a count of stored rows.
            size = cursor.getInt(cursor.getColumnIndex(ActivityProvider.COLUMN_ACTIVITY_SIZE));
		}
		CursorUtils.closeCursor(cursor);
        return size;
    }

    public static List<XMActivity> getActivitiesNear(double latitude, double longitude) {
        // (30.5, 120.25) builds ".../xmrunner/30.5,120.25", which the provider reads as the from
        // and to passed to getRawActivitiesInRange.
        Uri uri = Uri.parse(ActivityProvider.XMRUNNER_URI + latitude + ActivityProvider.SEPARATOR + longitude);
        List<XMActivity> list = new ArrayList<>();
        Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ActivityProvider.COLUMN_ACTIVITY));
                XMActivity activity = new XMActivity(bytes);
                list.add(activity);
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);
        return list;
    }

    public static List<XMLocation> getLocationsNear(double latitude, double longitude) {
        Uri uri = Uri.parse(ActivityProvider.LOCATION_URI + latitude + ActivityProvider.SEPARATOR + longitude);
        List<XMLocation> list = new ArrayList<>();
        Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ActivityProvider.COLUMN_LOCATIONS));
                XMLocation location = new XMLocation(bytes);
                list.add(location);
            } while (cursor.moveToNext());
        }
        CursorUtils.closeCursor(cursor);
        return list;
    }

    public static void bulkInsertLocations(List<ContentValues> locations) {
        // Null or empty input returns before any provider call.
        if (locations == null || locations.isEmpty()) {
            return;
        }

        ContentValues[] values = new ContentValues[locations.size()];
        // The array has the list's exact size, so toArray fills it in list order.
        locations.toArray(values);
        // Each ContentValues must carry its location bytes under ActivityProvider.COLUMN_VALUE,
        // the key that bulkInsert decodes.
        Uri uri = Uri.parse(ActivityProvider.LOCATION_URI);
        AppContext.getContext().getContentResolver().bulkInsert(uri, values);
    }
}
