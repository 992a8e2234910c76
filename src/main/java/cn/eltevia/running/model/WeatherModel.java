/*
 * Serializable weather response with an error code and a nested data block. Every getter except
 * getLastUpdate turns a null or empty field into an empty string, so its result is never null.
 * getLastUpdate returns the raw value, which may be null. Data implements Serializable too,
 * because it is a field of this Serializable class.
 */
package cn.eltevia.running.model;

import android.text.TextUtils;

import java.io.Serializable;

public class WeatherModel implements Serializable {

    /**
     * Same value as the success code in IMsg. This class does not implement IMsg, so it declares
     * its own copy.
     */
    public static final int ERR_SUCCESS_CODE = 0;

    static class Data implements Serializable {
        String city_name;
        String temperature;
        String aqi;
        String air_quality;
        String last_update;
        String condition;
        String weather_code;
    }

    int errorCode;

    /**
     * Starts as an empty Data, so the getters read null fields without throwing as long as ret is
     * not set to null.
     */
    Data ret = new Data();


    public int getErrorCode() {
        return errorCode;
    }

    public String getCityName() {
        return TextUtils.isEmpty(ret.city_name) ? "" : ret.city_name;
    }

    public String getTemperature() {
        return TextUtils.isEmpty(ret.temperature) ? "" : ret.temperature;
    }

    public String getAQI() {
        return TextUtils.isEmpty(ret.aqi) ? "" : ret.aqi;
    }

    public String getCode() {
        return TextUtils.isEmpty(ret.weather_code) ? "" : ret.weather_code;
    }

    public String getWeatherText() {
        return TextUtils.isEmpty(ret.condition) ? "" : ret.condition;
    }

    public String getAirQuality() {
        return TextUtils.isEmpty(ret.air_quality) ? "" : ret.air_quality;
    }

    public String getLastUpdate() {
        return ret.last_update;
    }

    @Override
    public String toString() {
        return " temperature : " + getTemperature() + " city : " + getCityName() + " condition : " + getWeatherText();
    }
}
