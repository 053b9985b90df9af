/*
 * Binds the navigation page holder's grid view from an inflated layout and clears it again on
 * unbind. The lookup of R.id.gv_navigation fails if the view is missing or is not an
 * MFSStaticGridView.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.yn.mini.R;

public class HomeSimpleNavigationPagerAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  private HomeSimpleNavigationPagerAdapter.NavigationViewHolder target;

  @UiThread
  public HomeSimpleNavigationPagerAdapter$NavigationViewHolder_ViewBinding(HomeSimpleNavigationPagerAdapter.NavigationViewHolder target,
      View source) {
    this.target = target;

    target.gv_navigation = Utils.findRequiredViewAsType(source, R.id.gv_navigation, "field 'gv_navigation'", MFSStaticGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSimpleNavigationPagerAdapter.NavigationViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_navigation = null;
  }
}
