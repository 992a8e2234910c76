/*
 * Builds one running activity at a time from movement units and keeps it stored in ActivityDb.
 * startActivity opens an activity with its first sub-activity; pause, fakePause and stop close the
 * newest sub-activity, while resume and startSubActivity append a new one. Each unit passed to
 * emit adds distance, running duration and steps to both the newest sub-activity and the activity,
 * recomputes velocity and calories, may append a 1000 m milestone, saves, and posts a
 * ReportHolder. After a restart, recoverActivity reloads an unfinished activity and
 * recoverMissedDistance extrapolates the gap since the last saved update.
 */
package cn.eltevia.running.service2;

import android.location.Location;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.database.ActivityDb;
import cn.eltevia.running.database.LdlRunnerDb;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.CalorieCalculator;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.holder.PositionHolder;
import cn.eltevia.running.holder.ReportHolder;
import cn.eltevia.running.logic.RunningSteward.ActivityUnit;
import cn.eltevia.running.logic.motion.MotionSwitcher;
import cn.eltevia.running.logic.motion.StepSink;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.model.XMLocation;
import cn.eltevia.running.model.XMMileStone;
import cn.eltevia.running.model.XMSubActivity;
import cn.eltevia.running.proto.PBEltevia;
import cn.eltevia.running.provider.ActivityProviderClient;

/**
 * Tracking all activity states
 */

public class ActivityTracker implements StepSink {
    /**
     * Created eagerly; every caller shares this instance and therefore the one current activity,
     * last location and milestone state below.
     */
    private static ActivityTracker INSTANCE = new ActivityTracker();
    private static final String TAG = ActivityTracker.class.getSimpleName();
    /**
     * Milestone spacing in meters; also the unit of updateMilestone's integer threshold and of the
     * spacing recoverMissedMilestones uses.
     */
    private static final double MILESTONE_METERS = 1000.0;
    private XMActivity currentActivity;
    /**
     * Newest GPS position seen by emit; updateMilestone falls back to it when a unit carries no
     * location. stopActivity clears it so the next run does not reuse it.
     */
    private XMLocation lastLocation;
    /**
     * Distance of the newest milestone, recomputed at the start of each updateMilestone call; 0
     * when there are none.
     */
    private double lastMilestoneDistance = 0;
    /**
     * Gets this tracker as its StepSink, so the units it produces arrive in emit while it is
     * started.
     */
    private MotionSwitcher motionSwitcher = new MotionSwitcher(this);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    private ActivityTracker() {
    }

    /**
     * Replaces any current activity without saving or stopping the old one, sets type 53 and the
     * start times in seconds, and saves before starting the switcher, so the first emitted unit
     * finds a stored activity with one open sub-activity.
     */
    public void startActivity() {
        currentActivity = new XMActivity();
        currentActivity.setType(53);
        currentActivity.setStartTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        XMSubActivity subActivity = new XMSubActivity();
        subActivity.setStartTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        currentActivity.getSubActivities().add(subActivity);
        // When the stored running mode is 40002 (default 40001), the stored target pace (default
        // 0) is copied and the run mode set to pace; otherwise both stay as a new XMActivity has
        // them.
        if (Preferences.getInt("pref_running_mode", 40001) == 40002) {
            int targetPace = Preferences.getInt("pref_target_pace", 0);
            currentActivity.setTargetPace(targetPace);
            currentActivity.setRunMode(PBEltevia.PBActivity.ActivityMode.kActivityModePace);
        }
        ActivityDb.getInstance().putModel(currentActivity);

        motionSwitcher.start();
        Logger.debug(TAG, " start mCurrActivity : " + currentActivity);

    }

    /**
     * Stamps the newest sub-activity's end time, stops the switcher so no further units arrive,
     * and saves. If no activity is loaded, getCurrentSubActivity first recovers one.
     */
    public void pauseActivity() {
        getCurrentSubActivity().setEndTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        motionSwitcher.stop();
        ActivityDb.getInstance().putModel(currentActivity);
        Logger.debug(TAG, " pause mCurrActivity : " + currentActivity);
    }

    /**
     * Opens a new sub-activity starting now and restarts the switcher; the activity is saved by
     * the next emit or pause, not here.
     */
    public void resumeActivity() {
        XMSubActivity subActivity = new XMSubActivity();
        subActivity.setStartTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        currentActivity.getSubActivities().add(subActivity);
        motionSwitcher.start();
    }

    /**
     * Like pauseActivity but leaves the switcher running; emit drops units only while
     * RunStateNotifier reports a paused or stopped state.
     */
    public void fakePause() {
        getCurrentSubActivity().setEndTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        ActivityDb.getInstance().putModel(currentActivity);
        Logger.debug(TAG, " fakePause mCurrActivity : " + currentActivity);
    }

    /**
     * Appends a sub-activity starting now without restarting the switcher or saving;
     * currentActivity must already be set or this throws NullPointerException.
     */
    public void startSubActivity() {
        XMSubActivity activity = new XMSubActivity();
        activity.setStartTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        currentActivity.getSubActivities().add(activity);
    }

    /**
     * Finalizes the run: both end times are stamped, the switcher stopped, validity computed from
     * the milestones and lastLocation cleared before the activity is stored. currentActivity
     * itself stays set after this returns.
     */
    public void stopActivity() {
        getCurrentSubActivity().setEndTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        currentActivity.setEndTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        motionSwitcher.stop();
        boolean isValid = isActivityValid(currentActivity);
        currentActivity.setValid(isValid);
        lastLocation = null;
        //activities shorter than 200 meters are dropped, longer ones are inserted
        if (currentActivity.getDistance() < 200.0) {
            ActivityDb.getInstance().deleteModel(currentActivity);
        } else {
            ActivityProviderClient.insertActivity(currentActivity);
        }

        Logger.debug(TAG, " stop mCurrActivity : " + currentActivity);

        // Runs after the insert or delete and reads the validity set above; it copies the activity
        // only when the Ldl version is supported, the activity is valid and its distance exceeds
        // 200 m, so a run of exactly 200 m is inserted but not copied.
        saveValidActivity();

    }

    /**
     * Returns null when nothing is loaded, after logging it; unlike getCurrentSubActivity it does
     * not recover.
     */
    public XMActivity getCurrentActivity() {
        if (currentActivity == null) {
            Logger.log(TAG, "getCurrentActivity is null!!");
        }
        return currentActivity;
    }


    /**
     * Treats each unit's distance, duration and step count as increments added to running totals;
     * the location is optional.
     */
    @Override
    public void emit(ActivityUnit unit) {
        double currDistance = unit.distance;
        double currDuration = unit.duration;
        int currSteps = unit.stepCount;
        Location location = unit.location;

        // When currentActivity is null the first condition short-circuits, so a stray unit returns
        // here before getCurrentSubActivity could recover an activity.
        if (currentActivity == null || getCurrentSubActivity() == null) {
            Logger.log(TAG, "mCurActivity is Null or mSubActivity is Null");
            return;
        }

        // Units arriving while the run is paused or stopped are discarded, not buffered.
        if (RunStateNotifier.getState() == RunStateNotifier.STATE_PAUSED
                || RunStateNotifier.getState() == RunStateNotifier.STATE_STOPPED) {
            return;
        }

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Copied into lastLocation so later units without a fix can still give a milestone a
            // position; the coordinates go onto the event bus for position subscribers.
            lastLocation = new XMLocation(location);
            AppContext.getEventBus().post(new PositionHolder(latitude, longitude));
            Logger.log(TAG, "onActivityUpdateWithGPS:" + currDistance);
        } else {

            Logger.debug(TAG, "onActivityUpdateWithAcc:" + currDistance + "," + unit.stepCount);
        }
        /** update sub activity info**/
        getCurrentSubActivity().setDistance(getCurrentSubActivity().getDistance() + currDistance);
        getCurrentSubActivity().setRunningDuration(getCurrentSubActivity().getRunningDuration() + currDuration);
        // The sub-activity's duration is wall time since its start in seconds, while running
        // duration sums the units' durations; velocity and calories use the wall time. Example:
        // 600 m after 200 s gives 3 m/s.
        getCurrentSubActivity().setEndTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        getCurrentSubActivity().setDuration(getCurrentSubActivity().getEndTime() - getCurrentSubActivity().getStartTime());
        // Skipped at zero duration to avoid dividing by zero, e.g. units within the first second;
        // velocity and calories keep their previous values.
        if (getCurrentSubActivity().getDuration() > 0) {
            getCurrentSubActivity().setVelocity(getCurrentSubActivity().getDistance() / getCurrentSubActivity().getDuration());
            getCurrentSubActivity().setCalorie(CalorieCalculator.calculate(getCurrentSubActivity().getDistance(), (long) getCurrentSubActivity().getDuration()));
        }
        getCurrentSubActivity().setStep(getCurrentSubActivity().getStep() + currSteps);

        /** update Current activity Info **/
        currentActivity.setDistance(currDistance + currentActivity.getDistance());
        currentActivity.setRunningDuration(currDuration + currentActivity.getRunningDuration());
        currentActivity.setDuration(getCurrentDuration());
        currentActivity.setStep(currentActivity.getStep() + currSteps);

        /** update velocity and calorie info**/
        if (currentActivity.getDuration() > 0) {
            currentActivity.setVelocity(currentActivity.getDistance() / currentActivity.getDuration());
            currentActivity.setCalorie(CalorieCalculator.calculate(currentActivity.getDistance(), (long) currentActivity.getDuration()));
        }

        /** update milestone info **/
        updateMilestone(location);
        ActivityDb.getInstance().putModel(currentActivity);
        // Seconds since the epoch; recoverMissedDistance measures the gap after a restart from
        // this value.
        Preferences.putLong("pref_last_update_timestamp", System.currentTimeMillis() / 1000);
        postRefreshEvent();
    }



    /**
     * recover activity
     */
    public void recoverActivity() {
        // An activity left without a normal exit is resumed as saved; otherwise a blank one
        // replaces it. The blank one has no sub-activities, so the first getCurrentSubActivity
        // call opens and saves one.
        currentActivity = ActivityDb.getInstance().getLastActivity();
        if (currentActivity == null || currentActivity.isNormalExit()) {
            currentActivity = new XMActivity();
        }

        // A start time of 0 means unset, which holds for the blank activity; it becomes now in
        // seconds.
        if (currentActivity.getStartTime() == 0) {
            currentActivity.setStartTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
        }

        Logger.debug(TAG, " recoverActivity : " + currentActivity);

        motionSwitcher.start();
    }

    /**
     * recover missed distance
     */
    public void recoverMissedDistance() {
        // Must follow recoverActivity or another call that sets the activity; a null one throws
        // IllegalStateException.
        if (currentActivity == null) {
            throw new IllegalStateException("recoverMissedDistance mCurActivity is null!!!");
        }
        // Seconds since emit last stored its timestamp; with no stored value the default is now,
        // giving 0.
        long missedDuration = (System.currentTimeMillis() / 1000 - Preferences.getLong("pref_last_update_timestamp", (System.currentTimeMillis() / 1000)));
        // Only gaps of 0 to 3600 s are filled, at the activity's saved average velocity. Example:
        // 3 m/s over 100 s adds 300 m and 100 s of duration, then missing milestones are appended.
        if (missedDuration >= 0 && missedDuration <= 3600) {
            double missedDistance = currentActivity.getVelocity() * missedDuration;
            currentActivity.setDistance(currentActivity.getDistance() + missedDistance);
            currentActivity.setDuration(currentActivity.getDuration() + missedDuration);
            Logger.debug(TAG, " pre_recoverMissedDistance:&" + missedDistance + "&missedDuration : " + missedDuration);
            recoverMissedMilestones();
        }
        // The gap, cast to int, is added to the stored total whether or not it was filled,
        // including values outside the 0 to 3600 s range.
        Preferences.putInt("pref_missed_duration", (int) missedDuration + Preferences.getInt("pref_missed_duration", 0));
    }

    /**
     * recover milestones
     */
    private void recoverMissedMilestones() {
        if (currentActivity == null) {
            throw new IllegalStateException(" recover missed milestones mCurActivity is null..");
        }
        // Counts what is missing from the number of milestones, not from the newest milestone's
        // distance. Example: 3400 m with one milestone leaves 2400 m, so two are added; at 4 m/s
        // each lies 250 s and 1000 m after the one before, with no location and the current total
        // steps.
        double milestoneMissedDistance = currentActivity.getDistance() - MILESTONE_METERS * currentActivity.getMileStones().size();
        while (milestoneMissedDistance >= MILESTONE_METERS) {
            XMMileStone mileStone;
            if (!currentActivity.getMileStones().isEmpty()) {
                XMMileStone lastMileStone = currentActivity.getMileStones().get(currentActivity.getMileStones().size() - 1);
                double duration = lastMileStone.getDuration() + MILESTONE_METERS / currentActivity.getVelocity();
                double distance = lastMileStone.getDistance() + MILESTONE_METERS;
                double timeStamp = lastMileStone.getTimeStamp() + MILESTONE_METERS / currentActivity.getVelocity();
                mileStone = new XMMileStone(duration, distance, null, currentActivity.getStep(), timeStamp);
            } else {
                double duration = MILESTONE_METERS / currentActivity.getVelocity();
                double distance = MILESTONE_METERS;
                // The first synthetic milestone is timed from the activity's start time.
                double timeStamp = currentActivity.getStartTime() + duration;
                mileStone = new XMMileStone(duration, distance, null, currentActivity.getStep(), timeStamp);
            }
            currentActivity.getMileStones().add(mileStone);
            Logger.debug(TAG, " recoveryMilestones : " + mileStone);
            milestoneMissedDistance -= MILESTONE_METERS;
        }
    }

    private void postRefreshEvent() {
        // Posted after each saved update so subscribers can refresh their view of the activity.
        AppContext.getEventBus().post(new ReportHolder());
    }

    /**
     * update milestones
     *
     * @param location location
     */
    private void updateMilestone(Location location) {
        // Whole kilometers of total distance are compared with one kilometer past the newest
        // milestone. Example: newest milestone at 2350 m gives 3350 / 1000 = 3, so the next is
        // added once distance reaches 3000 m; with none, the first comes at 1000 m. At most one is
        // appended per call.
        lastMilestoneDistance = currentActivity.getMileStones().size() == 0 ? 0 : currentActivity.getMileStones().get(currentActivity.getMileStones().size() - 1).getDistance();
        if ((int) currentActivity.getDistance() / (int) MILESTONE_METERS >= (int) (lastMilestoneDistance + MILESTONE_METERS) / (int) MILESTONE_METERS) {
            XMLocation xmLocation = null;
            /** latest location**/
            if (location != null) {
                xmLocation = new XMLocation(location);
            } else if (lastLocation != null) {
                xmLocation = lastLocation;
            } else {
                Logger.debug(TAG, "updateMilestone xmLocation is null , last location is null");
            }
            // The milestone stores the activity's cumulative duration, actual distance and total
            // steps at this moment, not values at an exact multiple of 1000 m.
            double duration = currentActivity.getDuration();
            double distance = currentActivity.getDistance();
            int step = currentActivity.getStep();
            double timeStamp = xmLocation != null ? xmLocation.getTimestamp() : ActivityFormatter.millisToSeconds(System.currentTimeMillis());
            XMMileStone mileStone = new XMMileStone(duration, distance, xmLocation, step, timeStamp);
            currentActivity.getMileStones().add(mileStone);
            Logger.debug(TAG, " updateMilestone : " + mileStone);
        }
    }

    /**
     * Judge whether current activity is valid or not
     *
     * @param activity activity
     * @return valid or not
     */
    private static boolean isActivityValid(XMActivity activity) {
        // Activities with fewer than five milestones are valid. Otherwise each split is the
        // difference in cumulative duration between consecutive milestones, the first measured
        // from 0, and the activity is invalid once five or more splits take 120 s or less.
        // Example: splits 110, 115, 300, 118, 100, 119 count five, so it is invalid.
        int size = activity.getMileStones().size();
        if (activity != null && size >= 5) {
            double lastDuration = 0;
            int lastStepNumber = 0;
            int slowCount = 0;
            for (XMMileStone mileStone : activity.getMileStones()) {
                int stepNumberFinal = mileStone.getSteps() - lastStepNumber;
                double splitDuration = mileStone.getDuration() - lastDuration;
                if (splitDuration <= 120) {
                    slowCount++;
                }
                lastStepNumber = mileStone.getSteps();
                lastDuration = mileStone.getDuration();
            }
            return slowCount < 5;
        }
        return true;
    }


    /**
     * Sums the stored durations of all earlier sub-activities and adds the wall time since the
     * newest one started, truncated to int seconds. Example: earlier durations 600 and 300 with
     * the newest started 120 s ago give 1020. Throws IllegalStateException with no activity or no
     * sub-activity.
     */
    public int getCurrentDuration() {
        if (currentActivity == null) {
            throw new IllegalStateException(" getCurrentDuration mCurActivity is null");
        }
        if (currentActivity.getSubActivities().isEmpty()) {
            throw new IllegalStateException(" getCurrentDuration subActivities is empty");
        }

        int length = currentActivity.getSubActivities().size();
        double preDurations = 0;
        for (int i = 0; i < length - 1; i++) {
            preDurations += currentActivity.getSubActivities().get(i).getDuration();
        }
        return (int) (ActivityFormatter.millisToSeconds(System.currentTimeMillis()) - (currentActivity.getSubActivities().get(length - 1).getStartTime()) + preDurations);
    }


    public void updateDuration() {
        // Refreshes both durations without adding distance. The change is not saved here. The
        // sub-activity comes first, since getCurrentSubActivity opens one when there is none.
        getCurrentSubActivity().setDuration(ActivityFormatter.millisToSeconds(System.currentTimeMillis()) - getCurrentSubActivity().getStartTime());
        currentActivity.setDuration(getCurrentDuration());
    }


    public XMSubActivity getCurrentSubActivity() {
        // A null activity is recovered through recoverActivity, which also starts the motion
        // switcher. An empty sub-activity list, also of a recovered blank activity, gets one opened
        // now and saved.
        if (currentActivity == null) {
            Logger.log(TAG, " getSubActivity mCurActivity is null");
            recoverActivity();
        }
        if (currentActivity.getSubActivities().isEmpty()) {
            Logger.debug(TAG, " subActivitiy is empty");
            XMSubActivity subActivity = new XMSubActivity();
            subActivity.setStartTime(ActivityFormatter.millisToSeconds(System.currentTimeMillis()));
            currentActivity.getSubActivities().add(subActivity);
            ActivityDb.getInstance().putModel(currentActivity);
        }
        // The last sub-activity is the open one; emit and the pause and stop methods all write to
        // it.
        return currentActivity.getSubActivities().get(currentActivity.getSubActivities().size() - 1);
    }

    private void saveValidActivity() {
        if (RunHelper.isLdlVersionSupported()) {
            if (currentActivity.isValid() && currentActivity.getDistance() > 200.0) {
                // Failures while storing the copy or starting the merge service are printed and
                // swallowed, so stopActivity still completes.
                try {
                    LdlRunnerDb.getInstance().putModel(currentActivity);
                    RunHelper.startMergeService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
