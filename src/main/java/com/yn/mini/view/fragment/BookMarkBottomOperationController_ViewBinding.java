/*
 * ButterKnife binding for the bookmark bottom bar. It looks up the three text buttons by id in the
 * source view and stores them in the controller's fields, then sets those fields back to null on
 * unbind.
 */
package com.yn.mini.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BookMarkBottomOperationController_ViewBinding implements Unbinder {
  private BookMarkBottomOperationController target;

  @UiThread
  public BookMarkBottomOperationController_ViewBinding(BookMarkBottomOperationController target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the source view or the
    // view is not a TextView.
    target.tv_choose_all = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tv_choose_all'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkBottomOperationController target = this.target;
    // A null target marks this binding as already unbound, so a second unbind call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_all = null;
    target.tv_classify = null;
    target.tv_del = null;
  }
}
