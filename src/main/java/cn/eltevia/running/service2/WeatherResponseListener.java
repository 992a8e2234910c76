/*
 * Receives the weather response as a string, logs it, and passes parsing, caching and posting to a
 * WeatherParseTask on the task executor, so that work runs off the response callback.
 */
package cn.eltevia.running.service2;

import com.android.volley.Response;

import cn.eltevia.running.common.executor.TaskExecutor;
import cn.eltevia.running.common.log.Logger;

final class WeatherResponseListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        onWeatherResponse((String) response);
    }

    public void onWeatherResponse(String result) {
        Logger.log("DevTag", " result : " + result);
        TaskExecutor.submit(new WeatherParseTask(this, result));
    }
}
