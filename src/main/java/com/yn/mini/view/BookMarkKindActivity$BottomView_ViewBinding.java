/*
 * Binds the three bottom-bar TextViews of BookMarkKindActivity.BottomView from a source view by
 * id, and clears them on unbind. It backs the ButterKnife.bind(this, mView) call in
 * BottomView.installComponent.
 */
package com.yn.mini.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BookMarkKindActivity$BottomView_ViewBinding implements Unbinder {
  private BookMarkKindActivity.BottomView target;

  @UiThread
  public BookMarkKindActivity$BottomView_ViewBinding(BookMarkKindActivity.BottomView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. So a layout without these three buttons fails at bind time.
    target.tv_choose_all = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tv_choose_all'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkKindActivity.BottomView target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_all = null;
    target.tv_classify = null;
    target.tv_del = null;
  }
}
