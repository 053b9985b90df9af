/*
 * Fetches weather details through MiniRest and hands a WeatherResponse reply to WeatherActivity,
 * which also serves as the base view. Other reply types are ignored, and detachView unsubscribes
 * pending requests.
 */
package com.yn.mini.mvp.presenters;

import com.yn.mini.model.weather.WeatherResponse;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.ninja.Activity.WeatherActivity;

/**
 *用于获取天气数据
 */
public class WeatherPresenter extends BasePresenter {
    private WeatherActivity mWeatherActivity;

    public WeatherPresenter(WeatherActivity weatherActivity) {
        mWeatherActivity = weatherActivity;
    }

    @Override
    public BaseView getBaseView() {
        return mWeatherActivity;
    }

    @Override
    public void success(Object response) {
        if (response instanceof WeatherResponse) {
            WeatherResponse weatherResponse = (WeatherResponse) response;
            mWeatherActivity.onLoadWeatherResponse(weatherResponse);
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    public void loadWeather(){
        // The request takes no location or other argument from this class.
        addSubscription(MiniRest.getInstance().getWeatherDetail());
    }
}
