package cn.eltevia.vplayer.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.eltevia.vplayer.common.VPlayerConfig;

/**
 * The player library's own preference file, kept apart from the host's.
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "vplayer_prefs";

    private static SharedPreferences getPrefs() {
        return VPlayerConfig.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getPrefInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void setPrefInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getPrefLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void setPrefLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
