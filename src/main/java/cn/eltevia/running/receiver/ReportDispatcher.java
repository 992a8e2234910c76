/*
 * Decides when spoken run reports fire during an activity. Three schedules each keep a next
 * threshold and a step from ReportIntervals: pace and target by elapsed duration, distance by
 * covered distance. The constructor fast-forwards them past current progress, so thresholds
 * already passed do not fire. Each update() reads duration and distance from ActivityTracker,
 * fires at most one report chosen by the stored running mode, then lifts every threshold past the
 * current values. Segment pace keeps the distance and duration seen at the previous pace report.
 */
package cn.eltevia.running.receiver;

import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.logic.tts.ReportIntervals;
import cn.eltevia.running.logic.tts.TtsBroadcaster;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.service2.ActivityTracker;

public class ReportDispatcher{

    private static final String TAG = "ReportDispatcher";
    
    private int nextPace;   //下次报速时间
    private int paceStep;    //报速间隔

    private int nextDistance;  //下次报跑了多远时间
    private int distanceStep;    //报距离间隔

    private int nextTarget;    //下次目标时间
    private int targetStep;    //报目标间隔

    /**
     * Replaced in the constructor by the "pref_running_mode" preference. Only 40001 and 40002 lead
     * to reports in update(); any other value reports nothing.
     */
    private int runningMode = 40001;
    private double lastDistance = 0;
    private double lastDuration = 0;

    public ReportDispatcher() {
        nextPace = paceStep = ReportIntervals.getPaceReportInterval();
        nextDistance = distanceStep = ReportIntervals.getDistanceReportInterval();
        nextTarget = targetStep = ReportIntervals.getTargetPace();

        lastDuration = 0f;
        lastDistance = 0f;

        this.runningMode = Preferences.getInt("pref_running_mode", 40001);

        // For example, with a pace step of 60 and a current duration of 150, nextPace goes 60 →
        // 120 → 180.
        advance(ActivityTracker.getInstance().getCurrentDuration(), ActivityTracker.getInstance().getCurrentActivity().getDistance());
    }

    /**
     * Each loop lifts its threshold by whole steps to the first value strictly above the current
     * one. For example, nextDistance 1000 with step 1000 at distance 2500 ends at 3000. Steps must
     * be positive, or a loop whose threshold starts at or below the value never ends.
     */
    private void advance(int duration, double distance) {
        while(nextPace <= duration) {
            nextPace += paceStep;
        }
        while(nextDistance <= distance) {
            nextDistance += distanceStep;
        }
        while(nextTarget <= duration) {
            nextTarget += targetStep;
        }

        Logger.info(TAG, " mNextPace : " + nextPace + " , nextTarget : " + nextTarget + " nextDistance : " + nextDistance);
    }

    public void update() { //每次更新调用一次，以决定是否报

        int duration = ActivityTracker.getInstance().getCurrentDuration();
        double distance = ActivityTracker.getInstance().getCurrentActivity().getDistance();

        Logger.info(TAG, "runningType : " + runningMode + " duration : " + duration + " distance : " + distance + " mNextPace : " + nextPace + " mNextTarget : " + nextTarget);

        // If target and pace are both due in one update, only the target report fires. The
        // advance() below then moves nextPace past the current duration, so that pace report is
        // skipped rather than delayed.
        if (runningMode == 40002) {
            if (duration >= nextTarget) {
                reportTargetProgress();
                nextTarget += targetStep;
            } else if (duration >= nextPace) {
                reportSegmentSpeed();
                nextPace += paceStep;
            }
        } else if (runningMode == 40001) {
            // Mode 40001 reports only by distance; the duration thresholds still advance but never
            // fire.
            if (distance >= nextDistance) {
                reportLastMileStone();
                nextDistance += distanceStep;
            }
        }

        // Catches up all three thresholds, including those of the unused mode. This also lifts the
        // fired threshold again if a single step still leaves it at or below the current value.
        advance(duration, distance);
    }

    private void reportLastMileStone() {

        // The segment time is the whole activity duration when there are zero or one milestones.
        // Otherwise it is the difference between the last two milestone durations, e.g. 610 − 300
        // = 310.
        double segmentDuration = 0;

        XMActivity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        double totalDistance = currentActivity.getDistance();
        double totalDuration = ActivityTracker.getInstance().getCurrentDuration();
        int mileStoneSize = currentActivity.getMileStones().size();
        if (mileStoneSize <= 1) {
            segmentDuration = currentActivity.getDuration();
        }
        else if (mileStoneSize >= 2) {
            segmentDuration = currentActivity.getMileStones().get(mileStoneSize-1).getDuration() - currentActivity.getMileStones().get(mileStoneSize-2).getDuration();
        }

        // Distance is divided by 1000 before sending. Total duration comes from the tracker, while
        // the segment time comes from the activity record.
        TtsBroadcaster.sendRunReport(totalDuration, totalDistance/1000, segmentDuration);
    }

    private void reportSegmentSpeed() {

        double segmentDistance = 0, segmentDuration = 0;

        double totalDistance = ActivityTracker.getInstance().getCurrentActivity().getDistance();
        double totalDuration = ActivityTracker.getInstance().getCurrentActivity().getDuration();
        segmentDistance = totalDistance - lastDistance;
        // The +1 keeps the divisor nonzero when duration has not moved since the last report. For
        // example, distance 1500 → 2100 and duration 300 → 359 give 600 / 60 = 10.
        segmentDuration = totalDuration - lastDuration + 1;

        TtsBroadcaster.sendPaceReport(segmentDistance / segmentDuration);

        // Saved so the next pace report measures only the stretch since this one.
        lastDistance = totalDistance;
        lastDuration = totalDuration;
    }

    private void reportTargetProgress() {

        XMActivity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        double totalDistance = currentActivity.getDistance();
        double currentDuration = ActivityTracker.getInstance().getCurrentDuration();
        // The activity's velocity is sent as the pace, and the duration is cut to an int.
        double pace = currentActivity.getVelocity();

        TtsBroadcaster.sendTargetPaceReport((int)currentDuration, totalDistance/1000, pace);
    }
    
}
