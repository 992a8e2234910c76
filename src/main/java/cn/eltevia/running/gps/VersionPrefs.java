package cn.eltevia.running.gps;

import cn.eltevia.running.common.preference.Preferences;

/**
 * The app version code recorded at the last start-up migration; 0 before the first one.
 */
public class VersionPrefs {

    private static final String KEY_VERSION_CODE = "pref_version_code";

    public static int getVersionCode() {
        return Preferences.getInt(KEY_VERSION_CODE, 0);
    }

    public static void setVersionCode(int versionCode) {
        Preferences.putInt(KEY_VERSION_CODE, versionCode);
    }
}
