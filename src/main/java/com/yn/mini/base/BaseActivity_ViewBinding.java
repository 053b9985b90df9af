/*
 * Binds BaseActivity's three optional toolbar views: the constructor looks each one up in the
 * source view and assigns it to the matching field, and unbind clears them again; unbind may run
 * only once.
 */
package com.yn.mini.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without an explicit source, views are searched in the whole window decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // All three views are optional, so layouts without a title bar bind nothing here.
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The field is a plain View, so no type check is needed; findViewById returns null when the id
    // is absent.
    target.mToolbarBack = source.findViewById(R.id.toolbar_back);
    target.mSave = Utils.findOptionalViewAsType(source, R.id.toolbar_save, "field 'mSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail fast with the exception
    // above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarBack = null;
    target.mSave = null;
  }
}
