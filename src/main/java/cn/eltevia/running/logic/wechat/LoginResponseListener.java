/*
 * Handles the app server's reply to the WeChat login post. An empty reply ends the chain without
 * posting any event, and an error code posts mode 1. Otherwise the returned uid is stored on the
 * manager in memory and the WeChat profile upload starts, which carries the login chain forward.
 */
package cn.eltevia.running.logic.wechat;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.ModeHolder;
import cn.eltevia.running.model.IMsg;
import cn.eltevia.running.model.LoginMsg;

import com.android.volley.Response;

class LoginResponseListener implements Response.Listener {
    final WxLoginManager manager;
    LoginResponseListener(WxLoginManager manager) {
        this.manager = manager;
    }
    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String.
        handleLoginResponse((String) response);
    }

    public void handleLoginResponse(String result) {
        Logger.debug("Tracer", " postToRunner : " + result);
        if (!TextUtils.isEmpty(result)) {
            LoginMsg loginMsg = JsonUtil.fromJson(result, LoginMsg.class);
            // A refused login (e.g. -10002, WeChat auth failed) carries no ret, so no uid.
            if (loginMsg.getErrorCode() != IMsg.ERR_SUCCESS_CODE) {
                AppContext.getEventBus().post(new ModeHolder(1));
                return;
            }
            // The uid is kept only in memory here; it reaches preferences only after the later
            // user info fetch succeeds.
            manager.uid = loginMsg.getUid();

            manager.uploadWxProfile();
        }
    }
}
