package cn.eltevia.running.service2;

import cn.eltevia.running.gps.HeartbeatScheduler;

public class RunControl {
    public static final String PROVIDER_BAIDU = "Baidu";

    /**
     * All four methods use the Baidu tracker instance, so provider state stays on that one object.
     * They notify states 0, 1, 2 and 3 in turn.
     */
    public static void startRun() {
        RunStateNotifier.notifyState(0);
        ActivityTracker.getInstance().startActivity();
        LocationTracker2.getInstance("Baidu").startFineTracking();
        StepCounter.getInstance().startListening();
        HeartbeatScheduler.start();

    }

    /**
     * 暂停
     */
    public static void pauseRun() {
        RunStateNotifier.notifyState(1);
        ActivityTracker.getInstance().pauseActivity();
        LocationTracker2.getInstance("Baidu").stopTracking();
        StepCounter.getInstance().stopListening();
        HeartbeatScheduler.stop();
    }

    /**
     * 恢复
     */
    public static void resumeRun() {
        RunStateNotifier.notifyState(2);
        ActivityTracker.getInstance().resumeActivity();
        LocationTracker2.getInstance("Baidu").startFineTracking();
        StepCounter.getInstance().resumeListening();
        HeartbeatScheduler.start();
    }

    /**
     * 结束
     */
    public static void stopRun() {
        RunStateNotifier.notifyState(3);
        ActivityTracker.getInstance().stopActivity();
        // This does the same as stopTracking.
        LocationTracker2.getInstance("Baidu").stopCurrentProvider();
        StepCounter.getInstance().stopCounting();
        HeartbeatScheduler.stop();
    }
}
