/*
 * Binds the five views of a WeatherView layout to its fields in inject and nulls them in reset; a
 * missing id or a wrong type fails with the quoted field name. ButterKnife.inject(this) in
 * WeatherView.onFinishInflate reaches this class, so these ids must match that class's @InjectView
 * annotations.
 */
package cn.eltevia.running.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.eltevia.running.R;

public class WeatherView$$ViewInjector<T extends WeatherView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.temprature, "field 'mTempratureView'");
    target.mTempratureView = finder.castView(view, R.id.temprature, "field 'mTempratureView'");
    view = finder.findRequiredView(source, R.id.weather_descrip, "field 'mWeatherDescriptionView'");
    target.mWeatherDescriptionView = finder.castView(view, R.id.weather_descrip, "field 'mWeatherDescriptionView'");
    view = finder.findRequiredView(source, R.id.air_quality_desc, "field 'mAirQualityView'");
    target.mAirQualityView = finder.castView(view, R.id.air_quality_desc, "field 'mAirQualityView'");
    view = finder.findRequiredView(source, R.id.air_quality_value, "field 'mAirQualityValueView'");
    target.mAirQualityValueView = finder.castView(view, R.id.air_quality_value, "field 'mAirQualityValueView'");
    view = finder.findRequiredView(source, R.id.weather_img, "field 'mWeatherImg'");
    // weather_img must be an ImageView, because updateWeatherInfo calls setImageResource on it.
    target.mWeatherImg = finder.castView(view, R.id.weather_img, "field 'mWeatherImg'");
  }

  /**
   * After reset, updateWeatherInfo throws a NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.mTempratureView = null;
    target.mWeatherDescriptionView = null;
    target.mAirQualityView = null;
    target.mAirQualityValueView = null;
    target.mWeatherImg = null;
  }
}
