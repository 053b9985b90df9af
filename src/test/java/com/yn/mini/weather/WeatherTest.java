/*
 * Checks the weather shown in the browser bar and on the weather page, on FreshAppTest and its
 * FreshApp helpers, settle and test server. A device location can be set statically on
 * LocationClient, and it is cleared after each test.
 */
package com.yn.mini.weather;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.yn.mini.R;
import com.yn.mini.news.FreshApp;
import com.yn.mini.news.FreshAppTest;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Activity.WeatherActivity;
import com.yn.mini.util.AppPreference;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WeatherTest extends FreshAppTest {

    @After
    public void noPosition() {
        // Clears the static location so a later test sees no position.
        LocationClient.setDeviceLocation(null);
    }

    @Test
    public void theDevicePositionsWeatherIsShownAndKeptAndOpensTheWeatherPage() {
        BDLocation here = new BDLocation();
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        // A GPS fix with a city address, which the browser reads when it starts before fetching
        // weather.
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddr(new Address("上海市"));
        LocationClient.setDeviceLocation(here);
        BrowserActivity browser = FreshApp.start(BrowserActivity.class);
        settle();
        TextView weather = browser.findViewById(R.id.tvPmDescription);
        assertEquals("多云", weather.getText().toString());
        assertEquals("23", ((TextView) browser.findViewById(R.id.tvTemperature)).getText().toString());
        // The shown condition and temperature are also stored in AppPreference.
        assertEquals("多云", AppPreference.getInstance(browser).getWeather());
        assertEquals("23", AppPreference.getInstance(browser).getTemperature());

        // Clicking the condition text opens the weather page, which the test then builds from that
        // intent.
        weather.performClick();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
        WeatherActivity page = FreshApp.open(WeatherActivity.class, next).get();
        settle();
        assertEquals("23℃", ((TextView) page.findViewById(R.id.tv_temperature)).getText().toString());
    }

    @Test
    public void weatherPageShowsTheNowAndTheComingDays() {
        // No location is set here, yet the page still fills its header and day list after settle.
        WeatherActivity activity = FreshApp.start(WeatherActivity.class);
        settle();
        assertEquals("18℃", ((TextView) activity.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("9℃/22℃", ((TextView) activity.findViewById(R.id.tv_temperature_range)).getText().toString());
        assertEquals("紫外线照射强", ((TextView) activity.findViewById(R.id.tv_ultraviolet_rays)).getText().toString());
        ViewGroup days = activity.findViewById(R.id.ll_weather_list);
        // today is in the header; the list holds the days after it
        assertEquals(2, days.getChildCount());
        // Each day row holds a day label, a condition and a range written as low℃/high℃.
        assertEquals("明天", ((TextView) days.getChildAt(0).findViewById(R.id.tv_day)).getText().toString());
        assertEquals("多云", ((TextView) days.getChildAt(0).findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("10℃/20℃", ((TextView) days.getChildAt(0).findViewById(R.id.tv_temperature_range)).getText().toString());
    }
}
