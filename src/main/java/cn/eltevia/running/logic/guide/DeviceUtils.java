/*
 * Static helpers that read device and app facts from Android APIs: build fields, this app's
 * version code, external storage state, SIM presence, whether a named package is installed, and
 * system properties read through a getprop child process. MobileDataDetector uses the
 * manufacturer, the brand and the package check to decide which guide rows appear. Each helper
 * reads its answer fresh on every call.
 */
package cn.eltevia.running.logic.guide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtils {
    public static final String TAG = DeviceUtils.class.getSimpleName();

    public static final int DEFAULT_LIMIT = 50;

    /**
     * 1 << 30 is 1073741824 and 1 << 26 is 67108864; each is a mask with a single bit set.
     */
    public static final int FLAG_BIT_30 = 1 << 30;

    public static final int FLAG_BIT_26 = 1 << 26;

    private static final String[] XIAOMI_MODELS_A = {"m1 note", "MX4", "MX5", "m1 metal"};

    private static final String[] XIAOMI_MODELS_B = {"MI 4LTE", "HM NOTE 1LTE", "MI NOTE LTE", "H60-L01", "ZUK Z1"};

    private static String cachedValue = null;

    /**
     * Runs getprop as a separate process and returns only the first line it prints. Returns null
     * when the process prints nothing (readLine hits end of stream) or when an IOException occurs.
     * The key is joined into the command text, so it must be a single property name.
     */
    public static String getSystemProperty(String key) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            String value = reader.readLine();
            reader.close();
            return value;
        } catch (IOException e) {
            Log.e(TAG, "Unable to read sysprop " + key, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.hasIccCard();
    }


    /**
     * Looks up this app's own package and returns its versionCode, or 1 when the package manager
     * throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo == null ? 1 : packageInfo.versionCode;
    }

    /**
     * A volume mounted read-only reports a different state string, so this is true only for a
     * writable mounted volume.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }


    /**
     * A null or empty name returns false without querying the package manager. Otherwise the
     * result is true when getApplicationInfo returns an object, and false when it throws
     * NameNotFoundException.
     */
    public static boolean isPackageInstalled(final Context context, final String pkgName) {
        boolean result = false;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkgName,
                        PackageManager.GET_ACTIVITIES);
                if (null != applicationInfo) {
                    result = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return result;
    }

}
