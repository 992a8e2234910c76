/*
 * Holds one partial wake lock for the app, which keeps the CPU running while the screen may be
 * off. It can also wake the screen briefly.
 */
package cn.eltevia.running.service2;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import cn.eltevia.running.common.AppContext;

public class WakeLockManager {

    private static final String TAG = WakeLockManager.class.getSimpleName();
    private static WakeLockManager instance = new WakeLockManager();

    WakeLock wakeLock;

    public static WakeLockManager getInstance() {
        return instance;
    }

    /**
     * Each call creates a new lock and replaces the field, so releaseWakeLock releases only the
     * most recent one.
     */
    public void acquireWakeLock() {
        PowerManager pm = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public void wakeScreenBriefly() {
        PowerManager pm = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and the immediate release lets it
        // time out normally.
        WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wakeLock.acquire();
        wakeLock.release();
    }

}
