/*
 * Carries one WeatherModel in a public field, also returned by getWeather, so callers can read it
 * either way.
 */
package cn.eltevia.running.holder;

import cn.eltevia.running.model.WeatherModel;

public class WeatherHolder {
    public WeatherModel weather;

    public WeatherHolder(WeatherModel weather) {
        this.weather = weather;
    }

    public WeatherModel getWeather() {
        return weather;
    }
}
