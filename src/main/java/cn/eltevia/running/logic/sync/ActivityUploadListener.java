/*
 * Volley success callback for one activity upload. It keeps the uploader, activity, callback and
 * options captured when the request was made, and passes the raw reply on to an
 * ActivityUploadResponseTask submitted to TaskExecutor.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.model.XMActivity;

import com.android.volley.Response;

class ActivityUploadListener implements Response.Listener {
    final ActivityUploader uploader;
    final XMActivity activity;
    final ActivityUploader.UploadCallback callback;
    final ActivityUploader.UploadOptions options;

    ActivityUploadListener(ActivityUploader uploader, XMActivity activity, ActivityUploader.UploadCallback callback, ActivityUploader.UploadOptions options) {
        this.uploader = uploader;
        this.activity = activity;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void onResponse(Object result) {
        // Any result that is not a String throws a ClassCastException here.
        handleResponse((String) result);
    }

    public void handleResponse(String result) {
        Logger.debug(ActivityUploader.TAG, " uploadActivity : " + result + " data : " + activity);
        TaskExecutor.submitSingle(new ActivityUploadResponseTask(this, result));
    }
}
