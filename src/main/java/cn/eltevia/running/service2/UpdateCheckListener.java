/*
 * Handles the message-update reply: when it parses with code 0 and hasNew 1, it sets the
 * pref_has_new_message flag and posts a Notice; other replies change nothing.
 */
package cn.eltevia.running.service2;

import android.util.Log;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.preference.Preferences;
import cn.eltevia.running.holder.Notice;
import cn.eltevia.running.gps.JsonUtil;

import com.android.volley.Response;

final class UpdateCheckListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            Log.i("DevLog", " check message update : " + response);
            try {
                MessageUpdateChecker.UpdateStatus updateStatus = JsonUtil.fromJson(response, MessageUpdateChecker.UpdateStatus.class);
                if (updateStatus != null && updateStatus.getCode() == 0 && updateStatus.getHasNew() == 1) {
                    Preferences.putBoolean("pref_has_new_message", true);
                    AppContext.getEventBus().post(new Notice());
                }
            } catch (NumberFormatException e) {
                // A NumberFormatException during parsing is only printed, and the flag is left as
                // it was.
                e.printStackTrace();
            }
        }
    }
