/*
 * Finds the GestureLock view by id in the given root and stores it in gestureView; unbind clears
 * that field again, and a second unbind throws IllegalStateException.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sevenheaven.gesturelock.GestureLock;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class GestureLockActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GestureLockActivity target;

  @UiThread
  public GestureLockActivity_ViewBinding(GestureLockActivity target) {
    // Binds against the activity window's decor view, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureLockActivity_ViewBinding(GestureLockActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gestureView = Utils.findRequiredViewAsType(source, R.id.gesture_lock, "field 'gestureView'", GestureLock.class);
  }

  @Override
  public void unbind() {
    GestureLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gestureView = null;

    super.unbind();
  }
}
