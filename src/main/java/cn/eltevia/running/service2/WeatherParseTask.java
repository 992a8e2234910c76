package cn.eltevia.running.service2;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.gps.JsonUtil;
import cn.eltevia.running.holder.WeatherHolder;
import cn.eltevia.running.model.WeatherModel;

class WeatherParseTask implements Runnable {

    final WeatherResponseListener listener;
    final String responseBody;

    WeatherParseTask(WeatherResponseListener listener, String responseBody) {
        this.listener = listener;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        WeatherModel weatherModel = JsonUtil.fromJson(responseBody, WeatherModel.class);
        // Only the success code is cached and posted. Any other code keeps the old cache file and
        // its timestamp, which the one-hour check reads.
        if (weatherModel.getErrorCode() == WeatherModel.ERR_SUCCESS_CODE) {
            FileUtil.writeObject(AppContext.getContext(), "weather_cache_new", weatherModel);
            AppContext.getEventBus().post(new WeatherHolder(weatherModel));
        }
    }
}
