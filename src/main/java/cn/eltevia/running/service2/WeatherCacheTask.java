/*
 * Reads the cached WeatherModel from the weather_cache_new file on a background thread, then posts
 * it on the event bus inside a WeatherHolder from onPostExecute.
 */
package cn.eltevia.running.service2;

import android.os.AsyncTask;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.holder.WeatherHolder;
import cn.eltevia.running.model.WeatherModel;

final class WeatherCacheTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCachedWeather(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        postWeatherEvent((WeatherModel) o);
    }

    protected WeatherModel loadCachedWeather(Object ... params) {
        return FileUtil.readObject(AppContext.getContext(), "weather_cache_new", WeatherModel.class);
    }

    protected void postWeatherEvent(WeatherModel weatherModel) {
        // There is no null check, so a null read result is still posted inside a holder.
        super.onPostExecute(weatherModel);
        AppContext.getEventBus().post(new WeatherHolder(weatherModel));
    }
}
