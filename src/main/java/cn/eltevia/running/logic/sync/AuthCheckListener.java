/*
 * Handles the reply to the check-start request sent by verifyAuth: an auth error posts an
 * AuthFailedHolder event, and any other reply is only logged.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.AuthFailedHolder;

import com.android.volley.Response;

class AuthCheckListener implements Response.Listener {
    final ActivityUploader uploader;

    AuthCheckListener(ActivityUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(Object result) {
        handleAuthResponse((String) result);
    }

    public void handleAuthResponse(String result) {
        Logger.info("Dozen", " postCheckStart : " + result);
        // No callback is held, so nothing else is notified.
        if (uploader.isAuthError(result)) {
            AppContext.getEventBus().post(new AuthFailedHolder());
        }
    }
}
