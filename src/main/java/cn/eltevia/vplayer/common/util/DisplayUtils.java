/*
 * Display helpers for the player library: dp-to-pixel conversion, orientation and screen size, and
 * the fullscreen window flag that hides or shows the status bar. The methods with no Context
 * parameter read VPlayerConfig's application context, so VPlayerConfig.init must have run first.
 */
package cn.eltevia.vplayer.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.eltevia.vplayer.common.VPlayerConfig;

public class DisplayUtils {

    /**
     * Rounds to the nearest pixel, e.g. 6dp at density 2.0 gives 12 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the current orientation of the application's resources.
     */
    public static boolean isDirectionLandscape() {
        return VPlayerConfig.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Both sizes are in pixels and come from the application context's resources, not from an
     * activity's window.
     */
    public static int getScreenWidth() {
        DisplayMetrics metrics = VPlayerConfig.getAppContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = VPlayerConfig.getAppContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
