/*
 * Keeps the non-removed activities in memory, keyed by whole-millisecond start time, and passes
 * each change on to ActivityDb and to MonthlyStatsUpdater so the stored records and monthly stats
 * stay in step. buildCache fills the map from the provider and creates monthly stats for each
 * month that has none stored. After that, addActivity and removeActivity update the map, the store
 * and the stats together. getInstance creates the single shared instance on its first call.
 */
package cn.eltevia.running.provider;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMMonthlyStats;
import cn.eltevia.running.service2.MonthlyStatsUpdater;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Write-through cache of activities keyed by start time.
 */
class ActivityCache {

    private static String TAG = "ActivitiesCache";

    private static ActivityCache instance;

    /**
     * TreeMap orders these keys as strings, so getActivities lists activities by start time only
     * while all keys have the same number of digits ("999" sorts after "1000").
     */
    private Map<String, XMActivity> activitiesByKey = new TreeMap<>();

    private MonthlyStatsUpdater dataSource = new MonthlyStatsUpdater();

    public static ActivityCache getInstance() {
        if (instance == null) {
            instance = new ActivityCache();
        }
        return instance;
    }

    public void buildCache() {
        // Each month appears once in the set, so a month's stats are looked up at most once
        // however many activities fall in it; months that already have stats are not recomputed.
        Set<Integer> buildStats = new HashSet<>();
        for (XMActivity activity : ActivityProviderClient.getAllActivities()) {
            if (!activity.isRemoved()) {
                activitiesByKey.put(keyFor(activity.getStartTime()), activity);
                int month = DateUtil.monthOfTimestamp(activity.getStartTime());
                buildStats.add(month);
            }
        }

        for (int month : buildStats) {
            XMMonthlyStats stats = MonthlyStatsDb.getInstance().getStatsByIndex(month);
            Logger.log("rowan", " buildCache : " + month + " stats \uff1a " + stats);
            if (stats == null) {
                stats = dataSource.rebuildMonthlyStats(month);
                MonthlyStatsDb.getInstance().putModel(stats);
            }
        }
    }

    public List<XMActivity> getActivities() {
        return new ArrayList<>(activitiesByKey.values());
    }

    public int activityCount() {
        return activitiesByKey.size();
    }

    public void addActivity(XMActivity activity) {
        if (activity != null && !activity.isRemoved()) {
            // Only a start time not yet cached counts as a new activity for the monthly stats;
            // adding the same key again replaces the entry and rewrites the store without a second
            // notification.
            final boolean present = activitiesByKey.containsKey(keyFor(activity.getStartTime()));
            if (!present) {
                dataSource.onActivityAdded(activity);
            }
            activitiesByKey.put(keyFor(activity.getStartTime()), activity);
            ActivityDb.getInstance().putModel(activity);
        }
    }

    public void removeActivity(XMActivity activity) {
        // Expects a non-null activity. The record stays in ActivityDb with its removed flag set,
        // and the stats updater is told only after the store holds the flagged version.
        activitiesByKey.remove(keyFor(activity.getStartTime()));
        activity.setRemoved(true);
        /* replace with removed-flag version. */
        ActivityDb.getInstance().putModel(activity);
        dataSource.onActivityRemoved(activity);
    }

    public void clear() {
        activitiesByKey.clear();
    }

    private String keyFor(double startTime) {
        // The cast truncates toward zero: 1600000000000.9 gives "1600000000000", so start times
        // within the same millisecond share a key and replace each other.
        return String.valueOf((long)startTime);
    }
}
