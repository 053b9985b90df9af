/*
 * Binds NewsListFragment's list, frame layout and refresh layout fields to views found by id under
 * the given root, failing if any id is missing or has the wrong type. unbind clears those fields
 * again.
 */
package com.yn.mini.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yn.mini.R;
import com.yn.mini.widget.MiniFrameLayout;
import com.yn.mini.widget.MiniRecycleView;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the view is absent or cannot be cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", MiniRecycleView.class);
    target.miniFrameLayout = Utils.findRequiredViewAsType(source, R.id.mini_framelayout, "field 'miniFrameLayout'", MiniFrameLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // A second unbind is an error, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.miniFrameLayout = null;
    target.mSwipeRefresh = null;
  }
}
