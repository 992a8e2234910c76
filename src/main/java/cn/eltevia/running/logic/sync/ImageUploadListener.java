/*
 * Volley success callback for one image upload. It keeps the uploader, callback and activity from
 * the request and hands the raw reply to an ImageUploadResponseTask submitted to TaskExecutor.
 */
package cn.eltevia.running.logic.sync;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;
import cn.eltevia.running.model.XMActivity;

import com.android.volley.Response;

class ImageUploadListener implements Response.Listener {

    final ActivityUploader uploader;
    final ActivityUploader.UploadCallback callback;
    final XMActivity activity;

    ImageUploadListener(ActivityUploader uploader, ActivityUploader.UploadCallback callback, XMActivity activity) {
        this.uploader = uploader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // Any result that is not a String throws a ClassCastException here.
        handleImageResponse((String) result);
    }

    public void handleImageResponse(String result) {
        Logger.info("Dozen", " uploadActivityImg ret : " + result);
        TaskExecutor.submitSingle(new ImageUploadResponseTask(this, result));
    }
}
