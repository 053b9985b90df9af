/*
 * Wires MoreNavigationActivity's content view from the given root, or from the window's decor view
 * by default, and clears it again on unbind.
 */
package com.yn.mini.ninja.Activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class MoreNavigationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreNavigationActivity target;

  @UiThread
  public MoreNavigationActivity_ViewBinding(MoreNavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreNavigationActivity_ViewBinding(MoreNavigationActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing ll_content_main id throws an IllegalStateException here instead of leaving the
    // field null.
    target.ll_content_main = Utils.findRequiredView(source, R.id.ll_content_main, "field 'll_content_main'");
  }

  @Override
  public void unbind() {
    MoreNavigationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content_main = null;

    super.unbind();
  }
}
