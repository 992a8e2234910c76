/*
 * Volley error callback for one activity upload: it releases that activity's in-flight key and
 * reports completion once no activity upload remains.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.model.XMActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivityUploadErrorListener implements Response.ErrorListener {
    final ActivityUploader uploader;
    final XMActivity activity;
    final ActivityUploader.UploadCallback callback;

    ActivityUploadErrorListener(ActivityUploader uploader, XMActivity activity, ActivityUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No record is written here, so the activity stays eligible for the next upload attempt.
        uploader.clearActivityUploading(String.valueOf(activity.getStartTime()));
        uploader.notifyIfIdle(callback);
    }
}
