/*
 * Links a divider line holder to its line view. The constructor finds the view by id and throws if
 * it is absent; unbind clears the field.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class DividerLineViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private DividerLineViewBinder.ViewHolder target;

  @UiThread
  public DividerLineViewBinder$ViewHolder_ViewBinding(DividerLineViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DividerLineViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.view_line = null;
  }
}
