/*
 * Finds the welcome page image in an item view and sets it on a WelcomePagerAdapter
 * ItemViewHolder. unbind nulls that field and throws if called again.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class WelcomePagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WelcomePagerAdapter.ItemViewHolder target;

  @UiThread
  public WelcomePagerAdapter$ItemViewHolder_ViewBinding(WelcomePagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Binding fails at once if the layout has no iv_content ImageView.
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomePagerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content = null;
  }
}
