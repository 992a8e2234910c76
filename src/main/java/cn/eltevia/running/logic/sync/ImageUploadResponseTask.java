/*
 * Handles an image upload reply as a task. An auth error drops every in-flight key of both kinds
 * and raises the auth-failed event. A success records the image, posts an ActivityHolder event and
 * releases the key.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.ActivityHolder;
import cn.eltevia.running.holder.AuthFailedHolder;
import cn.eltevia.running.model.IMsg;
import cn.eltevia.running.model.UploadMsg;

class ImageUploadResponseTask implements Runnable {
    final ImageUploadListener listener;
    final String response;

    ImageUploadResponseTask(ImageUploadListener listener, String response) {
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
            if (uploadMsg.getErrorCode() == IMsg.ERR_SUCCESS_CODE) {
                // The record key is the start time from the server reply, while isImageUploaded
                // looks it up by the activity's own start time text, so the two must match for the
                // image to be skipped later.
                UploadRecords.markImageUploaded(uploadMsg.getRet().getStarttime());
                AppContext.getEventBus().post(new ActivityHolder(listener.activity));
                listener.uploader.clearImageUploading(String.valueOf(listener.activity.getStartTime()));
                listener.uploader.notifyIfIdle(listener.callback);
            } else {
                // Released without a record, as a network error does.
                listener.uploader.clearImageUploading(String.valueOf(listener.activity.getStartTime()));
                listener.uploader.notifyIfIdle(listener.callback);
            }
        }
    }
}
