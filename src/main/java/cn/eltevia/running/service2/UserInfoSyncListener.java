/*
 * Success listener for the profile upload. Any response clears the need-sync flag in the same
 * preferences the request was built from, so shouldSyncUserInfo stops resending; the body itself
 * is never inspected.
 */
package cn.eltevia.running.service2;

import android.content.SharedPreferences;

import com.android.volley.Response;

import cn.eltevia.running.gps.AppConstants;

class UserInfoSyncListener implements Response.Listener {

    final UserInfoManager owner;
    final SharedPreferences prefs;

    UserInfoSyncListener(UserInfoManager owner, SharedPreferences prefs) {
        this.owner = owner;
        this.prefs = prefs;
    }

    @Override
    public void onResponse(Object response) {
        markSynced((String) response);
    }

    public void markSynced(String result) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AppConstants.NEED_SYNC_USER_INFO, false);
        editor.commit();
    }
}
