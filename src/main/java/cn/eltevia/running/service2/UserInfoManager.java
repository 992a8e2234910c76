/*
 * Manages the local user profile in the user_info preferences file and its upload to the server.
 * saveUserInfo and clearUserInfo write that file, and the static getters read it with AppConstants
 * defaults; the wx fields and uid live in the general Preferences store. shouldSyncUserInfo checks
 * the need-sync flag and calls syncUserInfo, which posts the profile with a hashed device id.
 * UserInfoSyncListener clears the flag on success.
 */
package cn.eltevia.running.service2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.common.util.DeviceInfo;
import cn.eltevia.running.common.util.HashUtil;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.ServerUrls;
import cn.eltevia.running.model.UserInfoMsg;

import java.util.HashMap;
import java.util.Map;

public class UserInfoManager {

    public static String TAG = UserInfoManager.class.getName();

    /**
     * Hash of the device info, computed once when the singleton is created and sent as the pc
     * field.
     */
    private String deviceId;

    private static UserInfoManager instance = null;

    /**
     * Created on the first call; the constructor reads AppContext, so its context must already be
     * available.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private UserInfoManager() {
        deviceId = HashUtil.hash(DeviceInfo.getDeviceInfo(AppContext.getContext()));
    }

    public boolean syncUserInfo() {
        // An empty uid stops the sync: the flag is turned off so shouldSyncUserInfo stops calling
        // here, and false reports that nothing was sent.
        String uid = Preferences.getString("pref_uid", "");
        if (uid.equals("")) {
            SharedPreferences prefs = getUserPrefs();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(AppConstants.NEED_SYNC_USER_INFO, false);
            editor.commit();
            return false;
        }
        SharedPreferences prefs = getUserPrefs();
        Map<String, String> map = new HashMap<>();
        map.put("pc", deviceId);
        // Values are sent as their string forms; for example, a weight of 70.0f becomes "70.0".
        map.put("height", prefs.getFloat(AppConstants.HEIGHT_KEY, AppConstants.DEFAULT_HEIGHT) + "");
        map.put("weight", prefs.getFloat(AppConstants.WEIGHT_KEY, AppConstants.DEFAULT_WEIGHT) + "");
        map.put("age", prefs.getInt(AppConstants.AGE_KEY, AppConstants.DEFAULT_AGE) + "");
        int gender = prefs.getInt(AppConstants.GENDER_KEY, AppConstants.GENDER_FEMALE);
        map.put("gender", gender + "");
        // The uid fills the URL template. Returning true means only that the request was queued.
        RequestHelper.executeFormRequest(String.format(ServerUrls.updateInfoUrl, uid), map, new UserInfoSyncListener(this, prefs), new UserInfoErrorListener(this));
        return true;
    }

    public boolean shouldSyncUserInfo() {
        SharedPreferences sp = getUserPrefs();
        boolean shouldSync = sp.getBoolean(AppConstants.NEED_SYNC_USER_INFO, AppConstants.DEFAULT_NEED_SYNC);
        if (shouldSync) {
            return syncUserInfo();
        }
        return false;
    }

    public static SharedPreferences getUserPrefs() {
        return AppContext.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Only a non-empty weight or height, or a non-zero age, overwrites the stored value; gender is
     * always written. A non-numeric weight or height throws before commit, so nothing is saved.
     */
    public static void saveUserInfo(UserInfoMsg userInfoMsg) {
        SharedPreferences userPref = AppContext.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        if (!TextUtils.isEmpty(userInfoMsg.getWeight())) {
            editor.putFloat(AppConstants.WEIGHT_KEY, Float.valueOf(userInfoMsg.getWeight()));
        }
        if (!TextUtils.isEmpty(userInfoMsg.getHeight())) {
            editor.putFloat(AppConstants.HEIGHT_KEY, Float.valueOf(userInfoMsg.getHeight()));
        }
        if (userInfoMsg.getAge() != 0) {
            editor.putInt(AppConstants.AGE_KEY, userInfoMsg.getAge());
        }
        if (!TextUtils.isEmpty(userInfoMsg.getPhone())) {
            editor.putString(AppConstants.PHONE_KEY, userInfoMsg.getPhone());
        }
        editor.putInt(AppConstants.GENDER_KEY, userInfoMsg.getGender());
        editor.commit();
    }

    /**
     * Turns off the sync flag and resets the wx thumbnail and nickname to their defaults; body
     * data and gender stay stored.
     */
    public static void clearUserInfo() {
        SharedPreferences userPref = AppContext.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userPref.edit();
        edit.putBoolean(AppConstants.NEED_SYNC_USER_INFO, false);
        Preferences.putString("wx_thumbnail", "");
        Preferences.putString("wx_nickname", "乐跑步");
        edit.commit();
    }

    public static float getWeight() {
        return getUserPrefs().getFloat(AppConstants.WEIGHT_KEY, AppConstants.DEFAULT_WEIGHT);
    }

    public static float getHeight() {
        return getUserPrefs().getFloat(AppConstants.HEIGHT_KEY, AppConstants.DEFAULT_HEIGHT);
    }

    public static int getGender() {
        return getUserPrefs().getInt(AppConstants.GENDER_KEY, AppConstants.GENDER_FEMALE);
    }

    public static int getAge() {
        return getUserPrefs().getInt(AppConstants.AGE_KEY, AppConstants.DEFAULT_AGE);
    }

    public static String getWxThumbnail() {
        return Preferences.getString("wx_thumbnail", "");
    }

    public static String getWxNickname() {
        return Preferences.getString("wx_nickname", "乐跑步");
    }

    /**
     * Returns "-1" when no uid is stored, whereas syncUserInfo reads an empty string as missing.
     */
    public static String getUid() {
        return Preferences.getString("pref_uid", "-1");
    }

    /**
     * Recomputes the hash on each call instead of returning the field.
     */
    public static String getDeviceId() {
        return HashUtil.hash(DeviceInfo.getDeviceInfo(AppContext.getContext()));
    }

}
