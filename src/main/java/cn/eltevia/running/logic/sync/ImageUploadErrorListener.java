/*
 * Volley error callback for one image upload: it releases the image's in-flight key and reports
 * completion if no activity data upload remains.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.model.XMActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImageUploadErrorListener implements Response.ErrorListener {
    final ActivityUploader uploader;
    final XMActivity activity;

    final ActivityUploader.UploadCallback callback;

    ImageUploadErrorListener(ActivityUploader uploader, XMActivity activity, ActivityUploader.UploadCallback callback) {
        this.uploader = uploader;
        this.activity = activity;
        this.callback = callback;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No image record is written, so uploadActivityImage will try this image again.
        uploader.clearImageUploading(String.valueOf(activity.getStartTime()));
        uploader.notifyIfIdle(callback);
    }
}
