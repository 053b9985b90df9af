/*
 * ButterKnife binder for NewsController. It assigns the toolbar, pager, tab strip and channel
 * button by resource id. It also attaches debouncing click handlers to the search bar and scan
 * icon, which call search() and scanQR() on the target. Both clickable views are kept in fields so
 * unbind can detach their handlers and null every reference. unbind may be called only once.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class NewsController_ViewBinding implements Unbinder {
  private NewsController target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296831;

  private View view2131296546;

  @UiThread
  public NewsController_ViewBinding(final NewsController target, View source) {
    this.target = target;

    // One local is reused for both clickable views; each is copied into its field before being
    // overwritten.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'mNewsPager'", ViewPager.class);
    target.mNewsTab = Utils.findRequiredViewAsType(source, R.id.tlUCNewsTab, "field 'mNewsTab'", TabLayout.class);
    target.more_channels = Utils.findRequiredViewAsType(source, R.id.more_channels, "field 'more_channels'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'search'");
    view2131296831 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap reaches search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'scanQR'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanQR();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mNewsPager = null;
    target.mNewsTab = null;
    target.more_channels = null;

    // Detaching the listeners ends the views' references to the target through the anonymous
    // handlers.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
