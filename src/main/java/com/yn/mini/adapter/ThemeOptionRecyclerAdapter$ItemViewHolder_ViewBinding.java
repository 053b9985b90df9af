/*
 * Connects a theme option ItemViewHolder to its views: the constructor looks up the rounded image
 * and the selected-tag image in the item view and stores them on the holder, and unbind clears
 * both fields again.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSRoundedRectangleImageView;
import com.yn.mini.R;

public class ThemeOptionRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ThemeOptionRecyclerAdapter.ItemViewHolder target;

  @UiThread
  public ThemeOptionRecyclerAdapter$ItemViewHolder_ViewBinding(ThemeOptionRecyclerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view has
    // another type.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", MFSRoundedRectangleImageView.class);
    target.iv_tag_selected = Utils.findRequiredViewAsType(source, R.id.iv_tag_selected, "field 'iv_tag_selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeOptionRecyclerAdapter.ItemViewHolder target = this.target;
    // Once target is nulled, a second unbind throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_tag_selected = null;
  }
}
