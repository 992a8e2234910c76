/*
 * Handles the server reply to a phone-binding request: it logs the raw text, parses it as a
 * PhoneNumberMsg and posts one PhoneVerifyEvent on the app event bus, 1 on success, 3 when
 * isAuthFailed holds and 2 otherwise.
 */
package cn.eltevia.running.service2;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.PhoneVerifyEvent;
import cn.eltevia.running.model.PhoneNumberMsg;
import cn.eltevia.running.gps.JsonUtil;

import com.android.volley.Response;

final class BindPhoneListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            Logger.log("DevLog" , "bindPhoneNumber result : " + response);
            // An empty or null response posts no event, so subscribers hear nothing for it.
            if (!TextUtils.isEmpty(response)) {
                PhoneNumberMsg phoneNumberMsg = JsonUtil.fromJson(response, PhoneNumberMsg.class);
                if (phoneNumberMsg.isSuccess()) {
                    AppContext.getEventBus().post(new PhoneVerifyEvent(1));
                } else if (phoneNumberMsg.isAuthFailed()) {
                    AppContext.getEventBus().post(new PhoneVerifyEvent(3));
                } else {
                    AppContext.getEventBus().post(new PhoneVerifyEvent(2));
                }
            }
        }
    }
