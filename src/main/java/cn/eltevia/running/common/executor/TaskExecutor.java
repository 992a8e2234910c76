/*
 * Runs work off the calling thread on two scheduled executors, and posts work to the main thread
 * through a Handler that is created on first use. submit and submitSingle wrap each task so that a
 * RuntimeException is printed and does not reach the Future, while the two schedule methods pass
 * tasks through unwrapped. scheduledPool has one core thread, and singleThreadScheduler runs its
 * tasks one at a time in the order they are submitted. shutdown stops both executors; the
 * executors reject any task submitted after that.
 */
package cn.eltevia.running.common.executor;

import android.os.Handler;

import cn.eltevia.running.common.AppContext;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static final boolean debugEnabled = false;
    private static ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(1);
    private static ScheduledExecutorService singleThreadScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created the first time either post method runs, and both methods check it, so either one may
     * be called first; it is bound to the application context's main looper.
     */
    private static Handler mainHandler = null;
    public static Future<?> submit(Runnable task) {
        // The returned Future completes normally even when the task throws a RuntimeException,
        // because SafeRunnable catches it.
        return scheduledPool.submit(new SafeRunnable(task));
    }

    public static void postToMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(AppContext.getContext().getMainLooper());
        }
        mainHandler.post(r);
    }

    public static void postToMainDelayed(Runnable r, long afterTime) {
        if (mainHandler == null) {
            mainHandler = new Handler(AppContext.getContext().getMainLooper());
        }
        mainHandler.postDelayed(r, afterTime);
    }

    public static void submitSingle(Runnable task) {
        singleThreadScheduler.submit(new SafeRunnable(task));
    }

    public static void scheduleSingle(Runnable task, int delayMilliseconds) {
        // The delay is in milliseconds. The task is not wrapped, so an exception ends only this
        // run and is kept in the ScheduledFuture, which is dropped here.
        singleThreadScheduler.schedule(task, delayMilliseconds, TimeUnit.MILLISECONDS);
    }

    public static void schedulePooled(Runnable task, int delayMilliseconds) {
        scheduledPool.schedule(task, delayMilliseconds, TimeUnit.MILLISECONDS);
    }

    public static void shutdown() {
        scheduledPool.shutdown();
        singleThreadScheduler.shutdown();
    }

    private static class SafeRunnable implements Runnable {
        Runnable task;

        public SafeRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                // RuntimeExceptions are printed and swallowed; Errors and other Throwables still
                // escape.
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
