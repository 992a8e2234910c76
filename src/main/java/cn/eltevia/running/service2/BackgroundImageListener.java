/*
 * Receives the result of the dynamic background image download and hands each response to a
 * background task, along with the config it was requested for; load errors are ignored.
 */
package cn.eltevia.running.service2;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.model.OnlineConfigModel;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class BackgroundImageListener implements ImageLoader.ImageListener {

    final OnlineConfigModel config;

    BackgroundImageListener(OnlineConfigModel config) {
        this.config = config;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        TaskExecutor.submit(new BackgroundImageTask(this, response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
