/*
 * Handles the reply to a verification-code request: it logs the raw text, parses it as a
 * PhoneNumberMsg and posts PhoneVerifyEvent 4 on success, 3 when isAuthFailed holds and 5
 * otherwise.
 */
package cn.eltevia.running.service2;

import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.PhoneVerifyEvent;
import cn.eltevia.running.model.PhoneNumberMsg;
import cn.eltevia.running.gps.JsonUtil;

import com.android.volley.Response;

final class VerifyCodeListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            Logger.log("DevLog" , "fetchVerifyCodeWithNumber " + response);
            // An empty or null response posts nothing; auth failure shares code 3 with
            // BindPhoneListener, while the success and other codes differ.
            if (!TextUtils.isEmpty(response)) {
                PhoneNumberMsg phoneNumberMsg = JsonUtil.fromJson(response, PhoneNumberMsg.class);
                if (phoneNumberMsg.isSuccess()) {
                    AppContext.getEventBus().post(new PhoneVerifyEvent(4));
                } else if (phoneNumberMsg.isAuthFailed()) {
                    AppContext.getEventBus().post(new PhoneVerifyEvent(3));
                } else {
                    AppContext.getEventBus().post(new PhoneVerifyEvent(5));
                }
            }
        }
    }
