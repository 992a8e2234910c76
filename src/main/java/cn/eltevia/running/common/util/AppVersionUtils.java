package cn.eltevia.running.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.logic.guide.DeviceUtils;

/**
 * This app's package name and version. The app's name on its servers (the "app" parameter) is its
 * package name, so getAppName and getAppPackageName are other names of getPackageName.
 */
public class AppVersionUtils {

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    public static String getAppName() {
        return getPackageName();
    }

    public static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode() {
        return DeviceUtils.getVersionCode(AppContext.getContext());
    }
}
