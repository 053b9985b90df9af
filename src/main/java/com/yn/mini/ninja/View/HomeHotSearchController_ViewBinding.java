/*
 * Fills the five TextView fields of HomeHotSearchController from its row view when
 * ButterKnife.bind runs in the holder's constructor, and clears them on unbind. All five ids are
 * required, so the constructor throws if the layout lacks any of them. unbind can run only once.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeHotSearchController_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private HomeHotSearchController target;

  @UiThread
  public HomeHotSearchController_ViewBinding(HomeHotSearchController target, View source) {
    this.target = target;

    target.tv_try_to_change = Utils.findRequiredViewAsType(source, R.id.tv_try_to_change, "field 'tv_try_to_change'", TextView.class);
    target.tv_left_up = Utils.findRequiredViewAsType(source, R.id.tv_left_up, "field 'tv_left_up'", TextView.class);
    target.tv_right_up = Utils.findRequiredViewAsType(source, R.id.tv_right_up, "field 'tv_right_up'", TextView.class);
    target.tv_left_down = Utils.findRequiredViewAsType(source, R.id.tv_left_down, "field 'tv_left_down'", TextView.class);
    target.tv_right_down = Utils.findRequiredViewAsType(source, R.id.tv_right_down, "field 'tv_right_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so the binding stops
    // referring to the holder before its views are released.
    HomeHotSearchController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_try_to_change = null;
    target.tv_left_up = null;
    target.tv_right_up = null;
    target.tv_left_down = null;
    target.tv_right_down = null;
  }
}
