/*
 * Typed get and put wrappers over one named preferences file. Every call fetches the file through
 * getSharedPreferences. Every put commits a single-key edit with apply.
 */
package cn.eltevia.running.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import cn.eltevia.running.common.AppContext;

/**
 * The app's one shared-preferences file. Both processes use it, so it is opened in multi-process
 * mode and looked up on each call, which reloads it when the other process has written it.
 */
public class Preferences {

    private static final String NAME = "runner_prefs";

    /**
     * The annotation only silences the deprecation warning on MODE_MULTI_PROCESS.
     */
    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPreferences() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public static int getInt(String key, int defValue) {
        // defValue is returned when the key is absent; a key stored under another type throws
        // ClassCastException.
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, reporting
        // no result.
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * A null defValue makes an absent key return null.
     */
    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Removing an absent key changes nothing.
     */
    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }
}
