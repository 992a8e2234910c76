/*
 * Handles an activity upload reply as a task submitted by ActivityUploadListener. An auth error
 * drops every in-flight key of both kinds, reports onError and posts an AuthFailedHolder event. A
 * success records the upload, releases the key, posts an ActivityHolder event and triggers the
 * badge and reward popups.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.ActivityHolder;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.model.IMsg;
import cn.eltevia.running.model.UploadMsg;

class ActivityUploadResponseTask implements Runnable {
    final ActivityUploadListener listener;
    final String response;

    ActivityUploadResponseTask(ActivityUploadListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (listener.uploader.isAuthError(response)) {
            listener.uploader.clearUploadingState();
            listener.uploader.notifyFailure("auth failed", listener.callback);
            AppContext.getEventBus().post(new AuthFailedHolder());
        } else {
            UploadMsg uploadMsg = JsonUtil.fromJson(response, UploadMsg.class);
            // Any other errorCode releases the key without a record, as a network error does.
            if (uploadMsg.getErrorCode() == IMsg.ERR_SUCCESS_CODE) {
                if (listener.options.isCheckExit()) {
                    // checkExit is false only for uploadActivityUnflagged. The key stored is the
                    // start time from the reply, while isActivityUploaded looks up the activity's
                    // own start time text, so the two must match.
                    UploadRecords.markActivityUploaded(uploadMsg.getStartTime());
                }
                listener.uploader.clearActivityUploading(String.valueOf(listener.activity.getStartTime()));
                // Runs after the key is released, so the last upload in flight sees an empty set.
                listener.uploader.notifyIfIdle(listener.callback);
                AppContext.getEventBus().post(new ActivityHolder(listener.activity));
                listener.uploader.notifyBadge(uploadMsg, listener.activity);
                listener.uploader.notifyReward(uploadMsg);
            } else {
                listener.uploader.clearActivityUploading(String.valueOf(listener.activity.getStartTime()));
                listener.uploader.notifyIfIdle(listener.callback);
            }
        }
    }
}
