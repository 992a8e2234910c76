package cn.eltevia.running.common.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.eltevia.running.common.preference.Preferences;

import java.util.UUID;

/**
 * The device's identity string, sent (hashed) to the server as the device code. It is the IMEI
 * when the phone-state permission gives one, else the Android id, else a random id made once and
 * kept in the preferences. getDeviceInfo and getDeviceString are the same value.
 */
public class DeviceInfo {

    private static final String PREF_DEVICE_UUID = "pref_device_uuid";

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // no phone-state permission: fall through to the Android id
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = Preferences.getString(PREF_DEVICE_UUID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                Preferences.putString(PREF_DEVICE_UUID, id);
            }
        }
        return id;
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceString(Context context) {
        return getDeviceId(context);
    }
}
