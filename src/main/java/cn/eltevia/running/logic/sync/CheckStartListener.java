/*
 * Handles the reply to a batch's check-start request. An auth error posts the auth-failed event
 * and reports onError; otherwise every activity in the provider is passed to uploadActivity with
 * the batch's callback.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.provider.ActivityProviderClient;

import com.android.volley.Response;

class CheckStartListener implements Response.Listener {
    final ActivityUploader uploader;
    final ActivityUploader.UploadCallback callback;

    CheckStartListener(ActivityUploader uploader, ActivityUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.callback = callback;

    }

    @Override
    public void onResponse(Object result) {
        handleCheckResponse((String) result);
    }

    public void handleCheckResponse(String result) {
        Logger.info("Dozen", " postCheckStart : " + result);
        if (uploader.isAuthError(result)) {
            AppContext.getEventBus().post(new AuthFailedHolder());
            uploader.notifyFailure("authFailed...", callback);
            return;
        }
        Logger.info("Dozen", "batchUploadAll...");
        // Each call applies its own network, record and normal-exit checks, so already-recorded or
        // abnormal activities send no data, while the shared callback hears from every upload that
        // runs.
        for (XMActivity activity : ActivityProviderClient.getAllActivities()) {
            uploader.uploadActivity(activity, callback);
        }
    }
}
