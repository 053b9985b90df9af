/*
 * Wires the menu controller's root view and its four option views to the matching controller
 * methods. Each view is kept in a field so unbind can detach its listener. unbind clears all five
 * views and throws if called twice.
 */
package com.yn.mini.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BookMarkMoreOperationController_ViewBinding implements Unbinder {
  private BookMarkMoreOperationController target;

  private View viewSource;

  private View tvEdit;

  private View tvGrossOperation;

  private View tvDelete;

  private View tvCancel;

  @UiThread
  public BookMarkMoreOperationController_ViewBinding(final BookMarkMoreOperationController target,
      View source) {
    this.target = target;

    View view;
    viewSource = source;
    // Root-view clicks go to the controller's empty onClick, matching its bare @OnClick.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws, naming the method, if the id is absent, so the popup layout must
    // contain all four options.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    tvEdit = view;
    // DebouncingOnClickListener shares one enabled flag across its instances and re-enables it on
    // the next main-loop pass. A rapid double tap on any option therefore fires one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gross_operation, "method 'grossOperation'");
    tvGrossOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grossOperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    tvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is dropped first, so a second unbind hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released controller.
    viewSource.setOnClickListener(null);
    viewSource = null;
    tvEdit.setOnClickListener(null);
    tvEdit = null;
    tvGrossOperation.setOnClickListener(null);
    tvGrossOperation = null;
    tvDelete.setOnClickListener(null);
    tvDelete = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
