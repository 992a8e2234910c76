/*
 * Displays the current weather: temperature, description, air-quality text and value, and an icon.
 * Views are bound in onFinishInflate. After that, updateWeatherInfo copies one WeatherModel into
 * them and maps its numeric code to a drawable through getWeatherImgByCode.
 */
package cn.eltevia.running.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.running.R;
import cn.eltevia.running.model.WeatherModel;

public class WeatherView extends RelativeLayout {

    @InjectView(R.id.temprature)
    TextView mTempratureView;

    @InjectView(R.id.weather_descrip)
    TextView mWeatherDescriptionView;

    @InjectView(R.id.air_quality_desc)
    TextView mAirQualityView;

    @InjectView(R.id.air_quality_value)
    TextView mAirQualityValueView;

    @InjectView(R.id.weather_img)
    ImageView mWeatherImg;

    /**
     * onFinishInflate runs only when the view is inflated from XML, so a view built with this
     * constructor never gets its fields bound, and updateWeatherInfo would throw.
     */
    public WeatherView(Context context) {
        super(context);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

    }

    public void updateWeatherInfo(WeatherModel weather) {
        // Only a degree sign is appended to getTemperature's value, with no unit letter.
        mTempratureView.setText(weather.getTemperature() + "°");
        mWeatherDescriptionView.setText(weather.getWeatherText());
        mAirQualityView.setText(weather.getAirQuality());
        mAirQualityValueView.setText(weather.getAQI());
        // The code is turned into an int with Integer.valueOf before the range lookup picks a
        // drawable id.
        mWeatherImg.setImageResource(getWeatherImgByCode(Integer.valueOf(weather.getCode())));
    }

    /**
     * Ranges are tested in ascending order with inclusive bounds. For example, code 12 lands in 10
     * to 19 and returns R.drawable.rain, while any code below 0 or above 31 reaches the last
     * branch and returns R.drawable.wind.
     */
    private int getWeatherImgByCode(int code)
    {
        if (code >= 0 && code <= 3)
        {//晴天
            return R.drawable.sunshine;
        }
        else if (code >= 4 && code <= 9){//阴天和多云
            return R.drawable.cloudy;
        }
        else if (code >= 10 && code <= 19){//下雨
            return R.drawable.rain;
        }
        else if (code >= 20 && code <= 25){//下雪
            return R.drawable.snow;
        }
        else if (code >= 26 && code <= 29){//风沙
            return R.drawable.sand;
        }
        else if (code >= 30 && code <= 31){//雾霾
            return R.drawable.fog;
        }
        else{//风，龙卷风等
            return R.drawable.wind;
        }
    }
}
