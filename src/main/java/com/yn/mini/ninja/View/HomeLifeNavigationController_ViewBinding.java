/*
 * Sets HomeLifeNavigationController's grid field from its row view when ButterKnife.bind runs in
 * the holder's constructor, and sets it back to null on unbind.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.yn.mini.R;

/**
 * Binding for HomeLifeNavigationController. gv_life_service is required, so the lookup fails if
 * the layout lacks it.
 */
public class HomeLifeNavigationController_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a second unbind throws IllegalStateException rather than running again.
   */
  private HomeLifeNavigationController target;

  @UiThread
  public HomeLifeNavigationController_ViewBinding(HomeLifeNavigationController target,
      View source) {
    this.target = target;

    target.gv_life_service = Utils.findRequiredViewAsType(source, R.id.gv_life_service, "field 'gv_life_service'", MFSStaticGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before the field is released, so a failure after this point
    // still leaves the binding marked as unbound.
    HomeLifeNavigationController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_life_service = null;
  }
}
