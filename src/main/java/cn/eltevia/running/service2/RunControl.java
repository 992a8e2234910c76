/*
 * Starts, pauses, resumes and stops a run by driving, in a fixed order, the run-state notifier,
 * activity tracker, Baidu location tracker, step counter and heartbeat scheduler.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.gps.HeartbeatScheduler;

public class RunControl {
    /**
     * Holds the same text the methods pass to getInstance as a literal.
     */
    public static final String PROVIDER_BAIDU = "Baidu";

    /**
     * All four methods use the Baidu tracker instance, so provider state stays on that one object.
     * They notify started, paused, resumed and stopped in turn.
     */
    public static void startRun() {
        // The state is announced before any component changes.
        RunStateNotifier.notifyState(RunStateNotifier.STATE_STARTED);
        ActivityTracker.getInstance().startActivity();
        LocationTracker2.getInstance("Baidu").startFineTracking();
        StepCounter.getInstance().startListening();
        HeartbeatScheduler.start();

    }

    /**
     * 暂停
     */
    public static void pauseRun() {
        RunStateNotifier.notifyState(RunStateNotifier.STATE_PAUSED);
        ActivityTracker.getInstance().pauseActivity();
        // Same effect as stopCurrentProvider in stopRun; the provider's started check lets
        // resumeRun start it again.
        LocationTracker2.getInstance("Baidu").stopTracking();
        StepCounter.getInstance().stopListening();
        HeartbeatScheduler.stop();
    }

    /**
     * 恢复
     */
    public static void resumeRun() {
        RunStateNotifier.notifyState(RunStateNotifier.STATE_RESUMED);
        ActivityTracker.getInstance().resumeActivity();
        LocationTracker2.getInstance("Baidu").startFineTracking();
        // Resuming uses resumeListening rather than startListening, and stopRun ends with
        // stopCounting rather than stopListening.
        StepCounter.getInstance().resumeListening();
        HeartbeatScheduler.start();
    }

    /**
     * 结束
     */
    public static void stopRun() {
        RunStateNotifier.notifyState(RunStateNotifier.STATE_STOPPED);
        ActivityTracker.getInstance().stopActivity();
        LocationTracker2.getInstance("Baidu").stopCurrentProvider();
        StepCounter.getInstance().stopCounting();
        HeartbeatScheduler.stop();
    }
}
