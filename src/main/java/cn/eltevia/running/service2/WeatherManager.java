/*
 * Chooses between the cache and the server for weather. A cache file modified within the last hour
 * is loaded by WeatherCacheTask; otherwise the location's coordinates are sent to the weather URL
 * and WeatherResponseListener handles the reply.
 */
package cn.eltevia.running.service2;

import android.location.Location;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.RequestHelper;
import cn.eltevia.running.common.util.FileUtil;
import cn.eltevia.running.common.util.ProcessUtil;
import cn.eltevia.running.gps.ServerUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WeatherManager {


    private static final String WEATHER_CACHE_FILE = "weather_cache_new";

    public static void refreshWeather(Location location) {
        File file = FileUtil.getExternalFile(AppContext.getContext(), WEATHER_CACHE_FILE);
        // The limit is one hour in milliseconds: a file written 59 minutes ago is reused, and one
        // written 61 minutes ago triggers a request.
        if (file.exists() && System.currentTimeMillis() - file.lastModified() < 60 * 60 * 1000) {
            showCachedWeather();
        } else {
            requestWeather(location);
        }
    }

    private static void showCachedWeather() {
        ProcessUtil.executeTask(new WeatherCacheTask());
    }

    private static void requestWeather(Location location) {
        // With a null location and a stale or missing cache, nothing is requested and no event is
        // posted.
        if (location != null) {
            Map<String, String> map = new HashMap<>();
            map.put("lat", String.valueOf(location.getLatitude()));
            map.put("lon", String.valueOf(location.getLongitude()));
            RequestHelper.executeFormRequest(ServerUrls.weatherUrl, map, new WeatherResponseListener(), null);
        }
    }

}
