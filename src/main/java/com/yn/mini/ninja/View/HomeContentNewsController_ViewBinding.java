/*
 * ButterKnife binding for HomeContentNewsController. The constructor looks up each annotated view
 * in the source view, stores it in the target's fields, and attaches debounced click listeners to
 * the search and scan ids. unbind reverses this by clearing the fields and detaching the
 * listeners, and it can succeed only once.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.yn.mini.R;
import com.yn.mini.base.BaseLayout;
import com.yn.mini.widget.layout.BezierLayout;
import com.yn.mini.widget.layout.UCHeadLayout;
import com.yn.mini.widget.layout.UCNewsLayout;
import com.yn.mini.widget.root.UCRootView;

public class HomeContentNewsController_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings were already released.
   */
  private HomeContentNewsController target;

  /**
   * Views that got click listeners are kept so unbind can detach those listeners.
   */
  private View view2131296546;

  private View view2131296831;

  private View view2131296933;

  private View view2131296935;

  /**
   * Runs on the UI thread. Each required lookup throws if the id is missing or the view has the
   * wrong type, and the error message names the quoted field.
   */
  @UiThread
  public HomeContentNewsController_ViewBinding(final HomeContentNewsController target,
      View source) {
    this.target = target;

    View view;
    target.temperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'temperature'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvPmNumber, "field 'name'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvPmDescription, "field 'tvWeather'", TextView.class);
    target.tvPM = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvPM'", TextView.class);
    target.weatherImage = Utils.findRequiredViewAsType(source, R.id.weatherImage, "field 'weatherImage'", ImageView.class);
    target.mUCHeadLayout = Utils.findRequiredViewAsType(source, R.id.llUCHeadLayout, "field 'mUCHeadLayout'", UCHeadLayout.class);
    target.mUCNewsLayout = Utils.findRequiredViewAsType(source, R.id.llUCNewsListLayout, "field 'mUCNewsLayout'", UCNewsLayout.class);
    target.mTopSearchBar = Utils.findRequiredViewAsType(source, R.id.llTopSearchBar, "field 'mTopSearchBar'", BaseLayout.class);
    target.mUCRootView = Utils.findRequiredViewAsType(source, R.id.ucRootView, "field 'mUCRootView'", UCRootView.class);
    target.mBezierLayout = Utils.findRequiredViewAsType(source, R.id.llBezierLayout, "field 'mBezierLayout'", BezierLayout.class);
    target.gv_first_navigation = Utils.findRequiredViewAsType(source, R.id.gv_navigation, "field 'gv_first_navigation'", MFSStaticGridView.class);
    target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.vpUCNewsPager, "field 'mNewsPager'", ViewPager.class);
    target.mNewsTab = Utils.findRequiredViewAsType(source, R.id.tlUCNewsTab, "field 'mNewsTab'", TabLayout.class);
    target.more_channels = Utils.findRequiredViewAsType(source, R.id.more_channels, "field 'more_channels'", ImageView.class);
    // Both search ids call searchWeather and then search on one tap, because the two annotated
    // methods share these ids.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'searchWeather' and method 'search'");
    view2131296831 = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls the methods once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchWeather();
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_search_bar, "method 'searchWeather' and method 'search'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchWeather();
        target.search();
      }
    });
    // Both scan ids call scan with no other method.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'scan'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_ivScan, "method 'scan'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentNewsController target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the controller's view fields are null, and it must not touch them again.
    target.temperature = null;
    target.name = null;
    target.tvWeather = null;
    target.tvPM = null;
    target.weatherImage = null;
    target.mUCHeadLayout = null;
    target.mUCNewsLayout = null;
    target.mTopSearchBar = null;
    target.mUCRootView = null;
    target.mBezierLayout = null;
    target.gv_first_navigation = null;
    target.mNewsPager = null;
    target.mNewsTab = null;
    target.more_channels = null;

    // Each stored view has its listener removed before the reference to it is dropped.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
