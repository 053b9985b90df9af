/*
 * Connects HomeHeaderController's package-private view fields to views found under a source view,
 * and clears them again on unbind. ButterKnife.bind(target, view) in the controller creates an
 * instance of this class. Every lookup except the header layout is required, so a layout missing
 * one of those ids makes the constructor throw. Unbinding works once only, and a second call
 * throws IllegalStateException.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.yn.mini.R;

public class HomeHeaderController_ViewBinding implements Unbinder {
  /**
   * Holds the controller whose fields were filled. It is set to null on unbind, which also marks
   * the binding as used up.
   */
  private HomeHeaderController target;

  /**
   * The string arguments name each field, so lookup errors can say which field failed.
   */
  @UiThread
  public HomeHeaderController_ViewBinding(HomeHeaderController target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Uses an optional lookup, so a missing layout_header leaves the field null instead of
    // throwing.
    target.layout_header = Utils.findOptionalViewAsType(source, R.id.layout_header, "field 'layout_header'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.gv_first_navigation = Utils.findRequiredViewAsType(source, R.id.gv_navigation, "field 'gv_first_navigation'", MFSStaticGridView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'temperature'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvPmNumber, "field 'name'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvPmDescription, "field 'tvWeather'", TextView.class);
    target.tv_air_quality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tv_air_quality'", TextView.class);
    target.weatherImage = Utils.findRequiredViewAsType(source, R.id.weatherImage, "field 'weatherImage'", ImageView.class);
    target.iv_top_activity_image = Utils.findRequiredViewAsType(source, R.id.iv_top_activity_image, "field 'iv_top_activity_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderController target = this.target;
    // Guards against unbinding twice. Without it, a second call would quietly do nothing after the
    // target reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the controller.
    this.target = null;

    target.appBarLayout = null;
    target.layout_header = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.gv_first_navigation = null;
    target.temperature = null;
    target.name = null;
    target.tvWeather = null;
    target.tv_air_quality = null;
    target.weatherImage = null;
    target.iv_top_activity_image = null;
  }
}
