/*
 * Keeps one XMMonthlyStats record per month, keyed by DateUtil's start-of-month time.
 * onActivityAdded folds a single activity into its month's record incrementally, while
 * onActivityRemoved rebuilds the month from every non-removed activity in ActivityDb and deletes
 * the record once none remain. Best times for 5 km, 10 km, half and full marathon are the
 * cumulative durations of the 5th, 10th, 21st and 42nd milestones; the fastest split is the
 * shortest gap between consecutive milestones within 95 to 1000 s. Double.MAX_VALUE marks a
 * distance or split that was not reached.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.MonthlyStatsDb;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.DateUtil;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMMileStone;
import cn.eltevia.running.model.XMMonthlyStats;

import java.util.List;

/**
 * Monthly stats updater
 */
public class MonthlyStatsUpdater {

    /**
     * fullMarathon index
     */
    private static int FULL_MARATHON_INDEX = 42;

    /**
     * half fullMarathon index
     */
    private static int HALF_MARATHON_INDEX = 21;

    /**
     * 10km index
     */
    private static int TEN_KM_INDEX = 10;

    /**
     * 5km index
     */
    private static int FIVE_KM_INDEX = 5;

    /**
     * Null and removed activities are ignored. The month record is looked up by the activity's
     * start time and created empty if absent; run count, total duration and distance grow by this
     * activity and the maximums keep the larger value. Nothing detects an activity added twice, so
     * it would be counted twice.
     */
    public void onActivityAdded(XMActivity activity) {
        if (activity != null) {
            if (activity.isRemoved()) {
                return;
            }
            XMMonthlyStats monthlyStats = MonthlyStatsDb.getInstance().getStats(activity.getStartTime());
            if (monthlyStats == null) {
                monthlyStats = new XMMonthlyStats();
            }
            double least_time_of_5KM = getMilestoneDuration(activity, FIVE_KM_INDEX);
            double least_time_of_10KM = getMilestoneDuration(activity, TEN_KM_INDEX);
            double least_time_of_half_fullMarathon = getMilestoneDuration(activity, HALF_MARATHON_INDEX);
            double least_time_of_full_fullMarathon = getMilestoneDuration(activity, FULL_MARATHON_INDEX);
            double activityLeastSplit = getFastestSplit(activity);

            monthlyStats.setStartTime(DateUtil.startOfMonthOf(activity.getStartTime()));
            monthlyStats.setRunTimes(monthlyStats.getRunTimes() + 1);
            monthlyStats.setTotalDuration(monthlyStats.getTotalDuration() + activity.getDuration());
            monthlyStats.setTotalDistance(monthlyStats.getTotalDistance() + activity.getDistance());
            // Recomputed from the updated totals rather than averaged per run: speedToPace of
            // total distance over total duration, times 60.
            monthlyStats.setAveragePace(ActivityFormatter.speedToPace((monthlyStats.getTotalDistance() / monthlyStats.getTotalDuration())) * 60.0);
            monthlyStats.setMaxDistance(monthlyStats.getMaxDistance() > activity.getDistance() ? monthlyStats.getMaxDistance() : activity.getDistance());
            monthlyStats.setMaxDuration(monthlyStats.getMaxDuration() > activity.getDuration() ? monthlyStats.getMaxDuration() : activity.getDuration());

            // A stored best of 0 means unset and is replaced; otherwise the smaller value wins. An
            // activity short of a distance passes Double.MAX_VALUE, which can only land in an
            // unset field.
            if (activityLeastSplit < monthlyStats.getLeastTime() || monthlyStats.getLeastTime() == 0) {
                monthlyStats.setLeastTime(activityLeastSplit);
            }

            if (least_time_of_full_fullMarathon < monthlyStats.getLeastTimeOfFullMarathon()
                    || monthlyStats.getLeastTimeOfFullMarathon() == 0) {
                monthlyStats.setLeastTimeOfFullMarathon(least_time_of_full_fullMarathon);
            }

            if (least_time_of_half_fullMarathon < monthlyStats.getLeastTimeOfHalfMarathon()
                    || monthlyStats.getLeastTimeOfHalfMarathon() == 0) {
                monthlyStats.setLeastTimeOfHalfMarathon(least_time_of_half_fullMarathon);
            }

            if (least_time_of_10KM < monthlyStats.getLeastTimeOfTenKm()
                    || monthlyStats.getLeastTimeOfTenKm() == 0) {
                monthlyStats.setLeastTimeOfTenKm(least_time_of_10KM);
            }

            if (least_time_of_5KM < monthlyStats.getLeastTimeOfFiveKM()
                    || monthlyStats.getLeastTimeOfFiveKM() == 0) {
                monthlyStats.setLeastTimeOfFiveKM(least_time_of_5KM);
            }

            Logger.log("StatsLog", " StatsUpdater onActivityAdd : " + monthlyStats);

            MonthlyStatsDb.getInstance().putModel(monthlyStats);
        }
    }

    public void onActivityRemoved(XMActivity activity) {
        // Recomputes the whole month instead of subtracting, since a best or maximum cannot be
        // recovered once the activity holding it is gone.
        XMMonthlyStats monthlyStats = rebuildMonthlyStats(DateUtil.monthOfTimestamp(activity.getStartTime()));
        Logger.log("StatsLog", " StatsUpdater onActivityRemoved : " + monthlyStats);
        // The removed activity is stored flagged before this runs, so the rebuild always finds the
        // month's activities; a run count of 0 means none of them is left.
        if (monthlyStats != null && monthlyStats.getRunTimes() > 0) {
            MonthlyStatsDb.getInstance().putModel(monthlyStats);
        } else {
            // Deleted by the month's start time, the same value onActivityAdded stores in the
            // record via startOfMonthOf.
            MonthlyStatsDb.getInstance().deleteByKey(DateUtil.startOfMonthOf(activity.getStartTime()));
        }
    }


    /**
     * get track fastest split ,between continuous mileStones
     *
     * @param activity activity
     * @return fastest split duration
     */
    private double getFastestSplit(XMActivity activity) {
        // Splits are differences of cumulative milestone durations, the first measured from 0.
        // Example: 300, 590, 1700 give splits 300, 290 and 1110; 1110 is out of range, so 290 is
        // returned. With no split in range the result stays Double.MAX_VALUE.
        double activityLeastSplit = Double.MAX_VALUE;
        double last_split_time = 0;
        for (XMMileStone mileStone : activity.getMileStones()) {
            double split_time = mileStone.getDuration() - last_split_time;
            if (activityLeastSplit > split_time && isDurationInRange(split_time)) {
                activityLeastSplit = split_time;
            }
            last_split_time = mileStone.getDuration();
        }
        return activityLeastSplit;
    }

    /**
     * filter valid duration
     *
     * @param duration duration
     * @return valid or not
     */
    private boolean isDurationInRange(double duration) {
        // Both bounds are inclusive: 95 and 1000 s pass, 94.9 and 1000.1 do not.
        return !(duration < 95.0)
                && !(duration > 1000.0);
    }


    /**
     * >= index could return least time of specified fullMarathon ; eg. fullMarathon index 42 km
     *
     * @param activity activity
     * @param index    index
     * @return least time of specified fullMarathon
     */
    private double getMilestoneDuration(XMActivity activity, int index) {
        // index is 1-based, so index 5 reads the milestone at position 4. Fewer milestones than
        // index yields Double.MAX_VALUE, which loses every less-than comparison against a real
        // time.
        return activity.getMileStones().size() >= index ?
                activity.getMileStones().get(index - 1).getDuration() : Double.MAX_VALUE;
    }


    public XMMonthlyStats rebuildMonthlyStats(int month) {
        // Starts from the stored record for the month, or a new one, and if ActivityDb has
        // activities between this month's start and the next month's start, overwrites every field
        // from the non-removed ones. With no activities in that range the record is returned
        // unchanged.
        XMMonthlyStats monthlyStats = MonthlyStatsDb.getInstance().getStats(DateUtil.monthToStartTime(month));
        if (monthlyStats == null) {
            monthlyStats = new XMMonthlyStats();
        }
        double startTime = DateUtil.monthToStartTime(month);
        double endTime = DateUtil.monthToStartTime(DateUtil.getNextMonth(month));
        List<XMActivity> activityList = ActivityDb.getInstance().getActivitiesInRange(startTime, endTime);
        if (!activityList.isEmpty()) {

            Logger.log("StatsLog", " rebuild Month : " + month + " activity size : " + activityList.size() + " startTime " + startTime + " endTime :" + endTime);

            double least_time_of_5KM = Double.MAX_VALUE;
            double least_time_of_10KM = Double.MAX_VALUE;
            double least_time_of_half_fullMarathon = Double.MAX_VALUE;
            double least_time_of_full_fullMarathon = Double.MAX_VALUE;

            double activityLeastSplit = Double.MAX_VALUE;
            // Double.MIN_VALUE is the smallest positive double, so any activity with positive
            // duration or distance replaces it; with every activity removed it is stored as is,
            // alongside a run count of 0.
            double maxDuration = Double.MIN_VALUE;
            double maxDistance = Double.MIN_VALUE;

            double totalDistance = 0;
            double totalDuration = 0;

            int activity_valid = 0;
            for (XMActivity activity : activityList) {
                if (activity.isRemoved()) {
                    continue;
                }
                // These size checks repeat getMilestoneDuration's own test, so activities too
                // short for a distance leave that best at Double.MAX_VALUE.
                if (activity.getMileStones().size() >= FULL_MARATHON_INDEX
                ) {
                    double duration_of_full_fullMarathon = getMilestoneDuration(activity, FULL_MARATHON_INDEX);
                    if (least_time_of_full_fullMarathon > duration_of_full_fullMarathon) {
                        least_time_of_full_fullMarathon = duration_of_full_fullMarathon;
                    }
                }

                if (activity.getMileStones().size() >= HALF_MARATHON_INDEX
                ) {
                    double duration_of_half_fullMarathon = getMilestoneDuration(activity, HALF_MARATHON_INDEX);
                    if (least_time_of_half_fullMarathon > duration_of_half_fullMarathon) {
                        least_time_of_half_fullMarathon = duration_of_half_fullMarathon;
                    }
                }

                if (activity.getMileStones().size() >= TEN_KM_INDEX) {
                    double duration_of_10KM = getMilestoneDuration(activity, TEN_KM_INDEX);
                    if (least_time_of_10KM > duration_of_10KM) {
                        least_time_of_10KM = duration_of_10KM;
                    }
                }

                if (activity.getMileStones().size() >= FIVE_KM_INDEX) {
                    double duration_of_5KM = getMilestoneDuration(activity, FIVE_KM_INDEX);
                    if (least_time_of_5KM > duration_of_5KM) {
                        least_time_of_5KM = duration_of_5KM;
                    }
                }

                double tempFastestSplit = getFastestSplit(activity);
                if (activityLeastSplit > tempFastestSplit) {
                    activityLeastSplit = tempFastestSplit;
                }
                if (maxDistance < activity.getDistance()) {
                    maxDistance = activity.getDistance();
                }
                if (maxDuration < activity.getDuration()) {
                    maxDuration = activity.getDuration();
                }
                totalDistance += activity.getDistance();
                totalDuration += activity.getDuration();

                activity_valid++;
                Logger.log("StatsLog", " rebuild activity : " + activity + " , " + activity_valid);
            }
            monthlyStats.setStartTime(startTime);
            monthlyStats.setTotalDistance(totalDistance);
            monthlyStats.setTotalDuration(totalDuration);
            monthlyStats.setMaxDistance(maxDistance);
            monthlyStats.setMaxDuration(maxDuration);
            // Counts only non-removed activities; onActivityRemoved deletes the record when this
            // is 0.
            monthlyStats.setRunTimes(activity_valid);
            monthlyStats.setLeastTime(activityLeastSplit);
            monthlyStats.setLeastTimeOfFiveKM(least_time_of_5KM);
            monthlyStats.setLeastTimeOfTenKm(least_time_of_10KM);
            monthlyStats.setLeastTimeOfHalfMarathon(least_time_of_half_fullMarathon);
            monthlyStats.setLeastTimeOfFullMarathon(least_time_of_full_fullMarathon);
            monthlyStats.setAveragePace((ActivityFormatter.speedToPace(totalDistance / totalDuration)) * 60.0);
            Logger.log("StatsLog", " rebuild month stats : " + monthlyStats);
        }
        return monthlyStats;
    }

}
