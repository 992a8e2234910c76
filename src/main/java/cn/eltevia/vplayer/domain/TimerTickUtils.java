/*
 * Holds the shared state of a one-second play timer driven by TickRunnable: the handler, the
 * runnable, the tick count and the last tick time. startTimer and resumeTimer post the first tick
 * only while isStarted is false, so repeated calls don't queue extra runnables; pauseTimer and
 * cancelTimer remove pending ticks.
 */
package cn.eltevia.vplayer.domain;

import android.os.Handler;

import cn.eltevia.vplayer.common.VPlayerConfig;

public class TimerTickUtils {

    static int sPlayDuration = 0;

    /**
     * Bound to the main looper, so ticks run on the main thread; the app context must be available
     * when this class first loads.
     */
    static Handler sHandler = new Handler(VPlayerConfig.getAppContext().getMainLooper());

    static long lastTimestamp = 0L;

    static Runnable sRunnable = new TickRunnable();

    private static boolean isStarted = false;

    public static void startTimer() {
        if (!isStarted) {
            // Resets the count to zero so a start counts from scratch, unlike resumeTimer, which
            // keeps the count.
            cancelTimer();
            sHandler.postDelayed(sRunnable, 1000);
            isStarted = true;
        }
    }

    public static void resumeTimer() {
        if (!isStarted) {
            sHandler.postDelayed(sRunnable, 1000);
            isStarted = true;
        }
    }

    public static void pauseTimer() {
        sHandler.removeCallbacks(sRunnable);
        isStarted = false;
    }

    public static void cancelTimer() {
        sHandler.removeCallbacks(sRunnable);
        isStarted = false;
        sPlayDuration = 0;
    }

    public static int getCurrentDuration() {
        return sPlayDuration;
    }

}
