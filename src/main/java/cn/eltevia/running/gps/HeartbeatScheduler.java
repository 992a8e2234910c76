package cn.eltevia.running.gps;

import android.os.Handler;
import android.os.Looper;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.TickHolder;

/**
 * The run clock: while started it posts a TickHolder on the event bus once a second, from the
 * main thread. RunnerService advances the run's duration on each tick.
 */
public class HeartbeatScheduler {

    private static final long TICK_INTERVAL_MS = 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static boolean running;

    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            AppContext.getEventBus().post(new TickHolder());
            handler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    /** Starts ticking one interval from now; a second start while running changes nothing. */
    public static synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK_INTERVAL_MS);
    }

    public static synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
