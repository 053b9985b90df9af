/*
 * Looks up the four text views of one daily weather row in the given item view, stores them in the
 * holder, and clears them again on unbind. The holder's constructor binds against its own inflated
 * view, so the source here is that row, not the activity's window.
 */
package com.yn.mini.ninja.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class WeatherActivity$WeatherDailyViewHolder_ViewBinding implements Unbinder {
  private WeatherActivity.WeatherDailyViewHolder target;

  @UiThread
  public WeatherActivity$WeatherDailyViewHolder_ViewBinding(WeatherActivity.WeatherDailyViewHolder target,
      View source) {
    this.target = target;

    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_temperature_range = Utils.findRequiredViewAsType(source, R.id.tv_temperature_range, "field 'tv_temperature_range'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity.WeatherDailyViewHolder target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day = null;
    target.tv_date = null;
    target.tv_weather = null;
    target.tv_temperature_range = null;
  }
}
