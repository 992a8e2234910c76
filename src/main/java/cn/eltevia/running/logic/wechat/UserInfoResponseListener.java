/*
 * Handles the user info reply, the last step of the login chain and the only place that posts mode
 * 0.
 */
package cn.eltevia.running.logic.wechat;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.gps.AppConstants;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.ModeHolder;
import cn.eltevia.running.model.UserInfoMsg;
import cn.eltevia.running.service2.UserInfoManager;

import com.android.volley.Response;

class UserInfoResponseListener implements Response.Listener {
    final WxLoginManager manager;
    UserInfoResponseListener(WxLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        handleUserInfo((String) response);
    }

    public void handleUserInfo(String getInfo) {
        Logger.log("Tracer", " getInfo : result : " + getInfo);
        UserInfoMsg userInfoMsg = JsonUtil.fromJson(getInfo, UserInfoMsg.class);
        if (userInfoMsg.isSuccess()) {
            // Persisting the uid here is what makes isLoggedIn return true. It is written before
            // mode 0 is posted, so listeners already see a logged-in state.
            Preferences.putString("pref_uid", manager.uid);
            // An age of 0 is treated as no age; commit writes this flag synchronously before the
            // user info itself is saved.
            UserInfoManager.getUserPrefs().edit().putBoolean(AppConstants.PREF_HAS_AGE, userInfoMsg.getAge() != 0).commit();

            UserInfoManager.saveUserInfo(userInfoMsg);
            AppContext.getEventBus().post(new ModeHolder(0));
        } else {
            AppContext.getEventBus().post(new ModeHolder(1));
        }
    }

}
