/*
 * Wires WeatherActivity's five data views and its back button from the given root, or from the
 * window's decor view by default. Clicks on back_layout call target.back through a
 * DebouncingOnClickListener. unbind reverses all of this: it clears the fields, detaches the click
 * listener, then lets the parent binding finish.
 */
package com.yn.mini.ninja.Activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class WeatherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeatherActivity target;

  /**
   * Keeps the back view so unbind can remove its listener without looking the view up again.
   */
  private View view2131296335;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_temperature_range = Utils.findRequiredViewAsType(source, R.id.tv_temperature_range, "field 'tv_temperature_range'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_ultraviolet_rays = Utils.findRequiredViewAsType(source, R.id.tv_ultraviolet_rays, "field 'tv_ultraviolet_rays'", TextView.class);
    target.ll_weather_list = Utils.findRequiredViewAsType(source, R.id.ll_weather_list, "field 'll_weather_list'", ViewGroup.class);
    // The back_layout view is required; if it is absent, the lookup throws before any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'back'");
    view2131296335 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_temperature = null;
    target.tv_temperature_range = null;
    target.tv_weather = null;
    target.tv_ultraviolet_rays = null;
    target.ll_weather_list = null;

    // Removing the listener releases the anonymous listener's captured reference to target.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;

    super.unbind();
  }
}
