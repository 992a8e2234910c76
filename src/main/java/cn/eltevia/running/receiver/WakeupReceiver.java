/*
 * Keeps the running service alive in two ways. The alarm path schedules a one-shot RTC_WAKEUP
 * alarm 90 seconds ahead. Each wake-up broadcast, while RunHelper.shouldShowTrain() is false,
 * reschedules the next alarm and sends a heartbeat command to RunnerService, forming a repeating
 * chain. The thread path runs a LockScreenKeepThread that relaunches the lock screen whenever the
 * display is off and starts DaemonService on every second pass. It sleeps 10 seconds per pass, or
 * longer inside a window measured from the stored lock-screen time. Start and stop share one
 * static thread reference.
 */
package cn.eltevia.running.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.util.ScreenUtil;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.service.DaemonService;
import cn.eltevia.running.service.RunnerService;

public class WakeupReceiver extends BroadcastReceiver {

    public static final String ACTION_WAKE_UP = "cn.eltevia.running.WAKE_UP";

    private static final long WAKE_INTERVAL_MS = 90 * 1000;

    private static final String TAG = WakeupReceiver.class.getSimpleName();

    private static LockScreenKeepThread lockScreenThread = null;

    private static long lockScreenTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.info("dozen", " wakeup : " + intent);

        // Other actions are ignored. Once shouldShowTrain() returns true the alarm is not
        // rescheduled, so the chain stops.
        if (ACTION_WAKE_UP.equals(intent.getAction())) {
            if (!RunHelper.shouldShowTrain()) {
                scheduleWakeup();
                RunnerService.sendCommand("heartbeat_cmd");
            }
        }

    }

    public static void scheduleWakeup() {
        // Clears any pending alarm for the same intent before setting the new time, so repeated
        // calls leave one alarm.
        cancelWakeup();
        PendingIntent pendingIntent = createWakeupIntent();
        AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        // set() fires once, so the chain continues only because each wake-up calls scheduleWakeup
        // again.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WAKE_INTERVAL_MS, pendingIntent);
    }

    public static void cancelWakeup() {
        PendingIntent pendingIntent = createWakeupIntent();
        AlarmManager alarmManager = (AlarmManager) AppContext.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * The same component, action and request code 0 give an equal PendingIntent, so schedule and
     * cancel refer to the same alarm.
     */
    private static PendingIntent createWakeupIntent() {
        Intent intent = new Intent(AppContext.getContext(), WakeupReceiver.class);
        intent.setAction(ACTION_WAKE_UP);
        return PendingIntent.getBroadcast(AppContext.getContext(), 0, intent, 0);
    }

    public static void startLockScreenThread() {
        // Stops any live thread first so that only one thread is referenced and running.
        stopLockScreenThread();
        lockScreenThread = new LockScreenKeepThread();
        lockScreenThread.start();
    }

    public static void stopLockScreenThread() {
        // interrupt() wakes the thread from sleep so it rechecks stopRequested promptly. A thread
        // that has already finished stays referenced until the next start replaces it.
        if (lockScreenThread != null && lockScreenThread.isAlive()) {
            lockScreenThread.stopRequested = true;
            lockScreenThread.interrupt();
            lockScreenThread = null;
        }
    }

    /**
     * Stored as epoch milliseconds; the thread compares it with System.currentTimeMillis().
     */
    public static void setLockScreenTime(long lockScreenTime) {
        Logger.info(TAG, "setLockScreenTime time=" + lockScreenTime);
        WakeupReceiver.lockScreenTime = lockScreenTime;
    }

    static class LockScreenKeepThread extends Thread {
        public boolean stopRequested = false;
        int tickCount = 0;

        private static final int CHECK_INTERVAL_MS = 10 * 1000;

        private static final int RED_ZONE_SLEEP_MS = 30 * 60 * 1000;

        /**
         * The window runs from 29 min 36 s to 29 min 48 s after lockScreenTime, inclusive at both
         * ends.
         */
        int redZoneStartMs = 29 * 60 * 1000 + 36 * 1000;
        int redZoneEndMs = 29 * 60 * 1000 + 48 * 1000;

        @Override
        public void run() {
            while (!stopRequested) {
                if (!ScreenUtil.isScreenOn()) {
                    Logger.info(TAG, "LockScreenKeepThread --> launchLockscreen");
                    RunnerService.launchLockScreen();
                }

                // Post-increment makes passes 0, 2, 4… start DaemonService, beginning with the
                // first pass.
                if (tickCount++ % 2 == 0) {
                    Intent intent = new Intent(AppContext.getContext(), DaemonService.class);
                    AppContext.getContext().startService(intent);
                }

                try {
                    long sleepTime = CHECK_INTERVAL_MS;
                    // If lockScreenTime was never set it stays 0, the interval is the full epoch
                    // time, the window never matches, and every sleep is 10 s.
                    long timeInterval = System.currentTimeMillis() - lockScreenTime;
                    Logger.info(TAG, "timeinterval=" + timeInterval);
                    if (timeInterval <= redZoneEndMs && timeInterval >= redZoneStartMs) {
                        // Sleeps until 2 s before the 30-minute mark. For example, an interval of
                        // 1,780,000 ms gives 1,800,000 − 1,780,000 − 2000 = 18,000 ms.
                        sleepTime = RED_ZONE_SLEEP_MS - timeInterval - 2000;
                        Logger.info(TAG, "enter red zone, reset sleepTime=" + sleepTime);
                    }

                    sleep(sleepTime);
                } catch (InterruptedException e) {
                    // ignore
                }
            }

            // DaemonService is stopped only once the loop exits after a stop request.
            Intent intent = new Intent(AppContext.getContext(), DaemonService.class);
            AppContext.getContext().stopService(intent);
        }
    }
}
