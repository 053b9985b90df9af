/*
 * ButterKnife binder for MoreNavigationController. It assigns the refresh layout and the
 * RecyclerView by resource id and throws if either is missing or has another type. unbind nulls
 * both fields and may be called once.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yn.mini.R;

public class MoreNavigationController_ViewBinding implements Unbinder {
  private MoreNavigationController target;

  @UiThread
  public MoreNavigationController_ViewBinding(MoreNavigationController target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreNavigationController target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.recyclerView = null;
  }
}
