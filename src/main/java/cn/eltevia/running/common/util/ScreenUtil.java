/*
 * Size queries read the app context's display metrics. The dp conversions and the small-screen
 * test use the caller's context. Screen state comes from the power and keyguard services.
 */
package cn.eltevia.running.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import cn.eltevia.running.common.AppContext;

/**
 * Screen size, dp conversion and screen state. dp2px, dipToPx and dpToPx are other names of
 * dip2px.
 */
public class ScreenUtil {

    /** Screens shorter than this many dp count as small. */
    private static final int SMALL_SCREEN_HEIGHT_DP = 640;

    /**
     * Fetched on every call rather than cached, so each result reflects the current metrics.
     */
    private static DisplayMetrics metrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the truncating cast rounds positive values to the nearest whole pixel:
        // 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28; -10 dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static boolean isSmallScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Float division gives the height in dp: 1920 px at density 3 is exactly 640, which is not
        // small.
        return dm.heightPixels / dm.density < SMALL_SCREEN_HEIGHT_DP;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
        // This is true whenever the device is interactive, including while the lock screen is
        // shown.
        return pm.isInteractive();
    }

    public static boolean isLockscreenShowing() {
        KeyguardManager km = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // This tells apart an interactive screen that is still behind the keyguard.
        return km.isKeyguardLocked();
    }
}
