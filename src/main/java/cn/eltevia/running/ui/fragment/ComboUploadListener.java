/*
 * Receives a successful Volley response for a combo upload and writes the response text to the
 * log.
 */
package cn.eltevia.running.ui.fragment;

import cn.eltevia.running.common.log.Logger;

import com.android.volley.Response;

class ComboUploadListener implements Response.Listener {

    final ComboDetailFragment fragment;

    ComboUploadListener(ComboDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the request must deliver a String body or a
        // ClassCastException is thrown.
        logComboUpload((String) response);
    }

    public void logComboUpload(String result) {
        Logger.log("dozen", " upload combo : " + result);
    }
}
