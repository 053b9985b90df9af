/*
 * Fills the controller's @BindView fields by looking up each id inside the given source view and
 * assigning the view to the matching field. A missing view or one of the wrong type fails with the
 * field's description. unbind later clears those fields again.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeBottomNavigationBarController_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; becoming null is what marks the binding as cleared.
   */
  private HomeBottomNavigationBarController target;

  @UiThread
  public HomeBottomNavigationBarController_ViewBinding(HomeBottomNavigationBarController target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Looked up as a plain View, so no type check is applied to the dot.
    target.v_point_red = Utils.findRequiredView(source, R.id.v_point_red, "field 'v_point_red'");
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.flWindowsNum = Utils.findRequiredViewAsType(source, R.id.flWindowsNum, "field 'flWindowsNum'", ViewGroup.class);
    target.tvPagerNum = Utils.findRequiredViewAsType(source, R.id.tvPagerNum, "field 'tvPagerNum'", TextView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBottomNavigationBarController target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the controller's references to the views.
    target.ivBack = null;
    target.v_point_red = null;
    target.ivForward = null;
    target.ivMenu = null;
    target.flWindowsNum = null;
    target.tvPagerNum = null;
    target.ivHome = null;
  }
}
