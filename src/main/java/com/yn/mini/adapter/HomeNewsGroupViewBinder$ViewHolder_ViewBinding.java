/*
 * Connects a HomeNewsGroupViewBinder.ViewHolder's view pager and tab layout fields to the views
 * with those ids under the given root, and nulls both fields again on unbind.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticViewPager;
import com.yn.mini.R;

public class HomeNewsGroupViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewsGroupViewBinder.ViewHolder target;

  @UiThread
  public HomeNewsGroupViewBinder$ViewHolder_ViewBinding(HomeNewsGroupViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", MFSStaticViewPager.class);
    target.tl_news_navigation = Utils.findRequiredViewAsType(source, R.id.tl_news_navigation, "field 'tl_news_navigation'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsGroupViewBinder.ViewHolder target = this.target;
    // The target is cleared before its fields are, so unbind works once and a second call throws
    // here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;
    target.tl_news_navigation = null;
  }
}
