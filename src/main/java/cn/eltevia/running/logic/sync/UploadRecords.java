/*
 * Keeps persistent upload records in two private SharedPreferences files, one for activity data
 * and one for images, keyed by the activity start time as text, with that same text as the value.
 * Each write goes through commit, so the record is on disk before the call returns. The uploader
 * reads these records to skip finished work, and clearAllRecords wipes both files.
 */
package cn.eltevia.running.logic.sync;

import android.content.Context;

import cn.eltevia.running.common.AppContext;

import java.util.Collection;

public class UploadRecords {

    /**
     * Preference file names; records stored under other names are not seen.
     */
    private static String activityPrefName = "upload_activity_startime";
    private static String imagePrefName = "upload_image_starttime";

    private static void putRecord(String key, String value, String prefName) {
        AppContext.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .commit();
    }

    private static void removeRecord(String key, String prefName) {
        AppContext.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit();
    }

    protected static void markActivityUploaded(String starttime) {
        putRecord(starttime, starttime, activityPrefName);
    }

    /**
     * Each time is committed separately, one disk write per entry.
     */
    public static void markActivitiesUploaded(Collection<String> latestTimes) {
        for (String time : latestTimes) {
            markActivityUploaded(time);
        }
    }

    public static void clearActivityRecord(String starttime) {
        removeRecord(starttime, activityPrefName);
    }

    /**
     * Counts every entry in the file, whatever activity it belongs to; hasUploadableActivities
     * compares it with the number of normal exits.
     */
    protected static int getActivityRecordCount() {
        return AppContext.getContext().getSharedPreferences(activityPrefName, Context.MODE_PRIVATE)
                .getAll().size();
    }

    /**
     * Only the presence of the key matters; the stored value is never read.
     */
    public static boolean isActivityUploaded(String starttime) {
        return AppContext.getContext().getSharedPreferences(activityPrefName, Context.MODE_PRIVATE)
                .contains(starttime);
    }

    protected static void markImageUploaded(String starttime) {
        putRecord(starttime, starttime, imagePrefName);
    }

    public static void clearImageRecord(String starttime) {
        removeRecord(starttime, imagePrefName);
    }

    public static boolean isImageUploaded(String starttime) {
        return AppContext.getContext().getSharedPreferences(imagePrefName, Context.MODE_PRIVATE)
                .contains(starttime);
    }

    /**
     * Clears the image records first, then the activity records, each with its own commit.
     */
    public static void clearAllRecords() {
        AppContext.getContext().getSharedPreferences(imagePrefName, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();

        AppContext.getContext().getSharedPreferences(activityPrefName, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }
}
