/*
 * Binds the six view fields of a KindViewHolder to views looked up by id inside one row view, and
 * sets them back to null on unbind. The constructor fills the fields and records the holder;
 * unbind works only once, because it clears that record before clearing the fields.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeBookMarkChoiceAdapter$KindViewHolder_ViewBinding implements Unbinder {
  private HomeBookMarkChoiceAdapter.KindViewHolder target;

  @UiThread
  public HomeBookMarkChoiceAdapter$KindViewHolder_ViewBinding(
      HomeBookMarkChoiceAdapter.KindViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if source has no view with that id or the
    // view is not of the stated class.
    target.fl_item = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'fl_item'", FrameLayout.class);
    target.iv_book_mark_kind = Utils.findRequiredViewAsType(source, R.id.iv_book_mark_kind, "field 'iv_book_mark_kind'", ImageView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.bookMarkTitle = Utils.findRequiredViewAsType(source, R.id.bookMarkTitle, "field 'bookMarkTitle'", TextView.class);
    target.iv_pull_out_right = Utils.findRequiredViewAsType(source, R.id.iv_pull_out_right, "field 'iv_pull_out_right'", ImageView.class);
    target.mask_view = Utils.findRequiredView(source, R.id.mask_view, "field 'mask_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookMarkChoiceAdapter.KindViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_item = null;
    target.iv_book_mark_kind = null;
    target.tv_icon = null;
    target.bookMarkTitle = null;
    target.iv_pull_out_right = null;
    target.mask_view = null;
  }
}
