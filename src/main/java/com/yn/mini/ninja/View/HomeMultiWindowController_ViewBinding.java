/*
 * Connects the close-all, add and OK buttons in a bound layout to closeAll, add and complete on a
 * HomeMultiWindowController, and undoes this on unbind. Each button is looked up as required and
 * given a debouncing click listener. Each button is also kept in a field so that unbind can remove
 * its listener.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeMultiWindowController_ViewBinding implements Unbinder {
  private HomeMultiWindowController target;

  private View view2131296893;

  private View view2131296892;

  private View view2131296895;

  @UiThread
  public HomeMultiWindowController_ViewBinding(final HomeMultiWindowController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and names the handler method in its message.
    view = Utils.findRequiredView(source, R.id.switcher_close_all, "method 'closeAll'");
    view2131296893 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.switcher_add, "method 'add'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.switcher_ok, "method 'complete'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws; otherwise the listeners are removed and the references dropped, so
    // the buttons no longer reach the controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
