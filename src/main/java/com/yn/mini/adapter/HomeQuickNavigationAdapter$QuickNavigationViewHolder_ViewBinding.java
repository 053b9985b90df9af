/*
 * Connects a QuickNavigationViewHolder's title and four sub-title TextViews to the views with
 * matching ids under the given root, and nulls them on unbind. Because the target is cleared
 * first, unbind works once and a second call throws IllegalStateException.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeQuickNavigationAdapter$QuickNavigationViewHolder_ViewBinding implements Unbinder {
  private HomeQuickNavigationAdapter.QuickNavigationViewHolder target;

  @UiThread
  public HomeQuickNavigationAdapter$QuickNavigationViewHolder_ViewBinding(HomeQuickNavigationAdapter.QuickNavigationViewHolder target,
      View source) {
    this.target = target;

    // The view with id tv_title goes to the field named title; only here do the id and the field
    // name differ.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.sub_title1 = Utils.findRequiredViewAsType(source, R.id.sub_title1, "field 'sub_title1'", TextView.class);
    target.sub_title2 = Utils.findRequiredViewAsType(source, R.id.sub_title2, "field 'sub_title2'", TextView.class);
    target.sub_title3 = Utils.findRequiredViewAsType(source, R.id.sub_title3, "field 'sub_title3'", TextView.class);
    target.sub_title4 = Utils.findRequiredViewAsType(source, R.id.sub_title4, "field 'sub_title4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuickNavigationAdapter.QuickNavigationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sub_title1 = null;
    target.sub_title2 = null;
    target.sub_title3 = null;
    target.sub_title4 = null;
  }
}
