/*
 * Weather screen: after binding its views, it creates a WeatherPresenter and asks it to load
 * weather 200 ms later. onLoadWeatherResponse fills in the current temperature, today's range and
 * text, and the UV summary, then adds one inflated row per future day. Each row is a
 * WeatherDailyViewHolder, an inner class so that it can inflate with the activity as its context.
 */
package com.yn.mini.ninja.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvelio.www.utillibrary.TimeUtil;
import com.yn.mini.R;
import com.yn.mini.base.BaseMvpActivity;
import com.yn.mini.model.weather.WeatherResponse;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.WeatherPresenter;
import com.yn.mini.mvp.views.BaseView;

public class WeatherActivity extends BaseMvpActivity implements BaseView {

    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_temperature_range)
    TextView tv_temperature_range;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_ultraviolet_rays)
    TextView tv_ultraviolet_rays;
    @BindView(R.id.ll_weather_list)
    ViewGroup ll_weather_list;

    private WeatherPresenter mWeatherPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);
        mWeatherPresenter = new WeatherPresenter(this);
        // The load is posted with a 200 ms delay instead of running inline; the handler posts to
        // the thread that runs onCreate, so loadWeather starts there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mWeatherPresenter.loadWeather();
            }
        },200);
    }

    @OnClick(R.id.back_layout)
    public void back(){
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    @Override
    public BasePresenter getPresenter() {
        return mWeatherPresenter;
    }

    public void onLoadWeatherResponse(WeatherResponse weatherResponse){
        // The response must carry now and suggestion with uv set, since these are read without
        // checks; today alone may be null, and then the range and weather text keep their previous
        // values.
        tv_temperature.setText(weatherResponse.getNow().getTemperature()+"℃");
        if(weatherResponse.getToday()!=null){
            // Low comes first, then high: low 12 and high 20 gives 12℃/20℃. The weather text is
            // the night text when TimeUtil.isNight is true, else the day text.
            tv_temperature_range.setText(weatherResponse.getToday().getLow()+"℃"+"/"+weatherResponse.getToday().getHigh()+"℃");
            tv_weather.setText(TimeUtil.isNight()?weatherResponse.getToday().getText_night():weatherResponse.getToday().getText_day());
        }
        tv_ultraviolet_rays.setText("紫外线照射"+weatherResponse.getSuggestion().getUv().getBrief());
        // Rows are added to ll_weather_list in list order, after any rows it already holds.
        for(WeatherResponse.WeatherDaily weatherDaily:weatherResponse.getFutureWeather()){
            ll_weather_list.addView(new WeatherDailyViewHolder(weatherDaily).getView());
        }
    }

    @Override
    public void changeTheme() {
        getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_bg_weather));
    }

    @Override
    public Activity getContext() {
        return this;
    }
    /**
     * Holds one daily forecast row: the constructor inflates item_weather, binds the four text
     * views to that view and fills them at once, and getView returns the row for adding to the
     * list.
     */
    public class WeatherDailyViewHolder{

        @BindView(R.id.tv_day)
        TextView tv_day;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_weather)
        TextView tv_weather;
        @BindView(R.id.tv_temperature_range)
        TextView tv_temperature_range;

        private View mView;
        private WeatherResponse.WeatherDaily mWeatherDaily;

        public WeatherDailyViewHolder(WeatherResponse.WeatherDaily weatherDaily){
            mWeatherDaily = weatherDaily;
            mView = View.inflate(getContext(),R.layout.item_weather,null);
            ButterKnife.bind(this,mView);
            initData();
        }

        private void initData() {
            tv_day.setText(mWeatherDaily.getDateAfterToday());
            tv_date.setText(mWeatherDaily.getMonthDay());
            tv_weather.setText(mWeatherDaily.getText_day());
            // Uses the same low/high format as the top range with this day's values; the row
            // always shows the day text.
            tv_temperature_range.setText(mWeatherDaily.getLow()+"℃"+"/"+mWeatherDaily.getHigh()+"℃");

        }

        public View getView() {
            return mView;
        }
    }
}
