package cn.eltevia.vplayer.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool and main-thread handler of the player library.
 */
public class ThreadPool {

    private static final ExecutorService sPool = Executors.newFixedThreadPool(2);

    private static Handler sUiHandler;

    public static void runOnPool(Runnable runnable) {
        sPool.execute(runnable);
    }

    /**
     * Posted even when called on the main thread, so the runnable always runs after the caller
     * returns.
     */
    public static void runOnUi(Runnable runnable) {
        getUiHandler().post(runnable);
    }

    /**
     * True when the caller is on the main thread.
     */
    public static boolean ensureRunOnUi() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static synchronized Handler getUiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }
}
