package cn.eltevia.running.gps;

import cn.eltevia.running.common.preference.Preferences;

/**
 * Per-combo counters kept in the shared preferences, keyed by the combo code (how many times a
 * training combo was completed).
 */
public class ComboPrefs {

    private static final String KEY_PREFIX = "pref_combo_";

    public static int getInt(String comboCode, int defValue) {
        return Preferences.getInt(KEY_PREFIX + comboCode, defValue);
    }

    public static void putInt(String comboCode, int value) {
        Preferences.putInt(KEY_PREFIX + comboCode, value);
    }
}
