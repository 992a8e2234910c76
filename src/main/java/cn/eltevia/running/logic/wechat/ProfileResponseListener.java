/*
 * Handles the reply to the WeChat profile upload. An errorCode of 0 moves the chain on to
 * refreshing user info. A nonzero code, a missing errorCode or unparsable JSON posts mode 1.
 */
package cn.eltevia.running.logic.wechat;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.holder.ModeHolder;

class ProfileResponseListener implements Response.Listener {
    final WxLoginManager manager;
    ProfileResponseListener(WxLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleProfile((String) response);
    }

    public void handleProfile(String profile) {
        try {
            JSONObject obj = new JSONObject(profile);
            // getInt throws JSONException when the key is absent or not numeric, which lands in
            // the catch and fails the login.
            int errorCode = obj.getInt("errorCode");
            if (errorCode != 0) {
                AppContext.getEventBus().post(new ModeHolder(1));
            } else {
                manager.refreshUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppContext.getEventBus().post(new ModeHolder(1));
        }
    }
}
