/*
 * Sets the pager field of HomeMultiWindowControllerApi16 on top of the base controller's button
 * bindings, and clears it again on unbind.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeMultiWindowControllerApi16_ViewBinding extends HomeMultiWindowController_ViewBinding {
  private HomeMultiWindowControllerApi16 target;

  @UiThread
  public HomeMultiWindowControllerApi16_ViewBinding(HomeMultiWindowControllerApi16 target,
      View source) {
    // The base constructor binds the three buttons first; the pager lookup then throws if the
    // layout lacks R.id.vp_content.
    super(target, source);

    this.target = target;

    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeMultiWindowControllerApi16 target = this.target;
    // A second unbind throws; otherwise the pager field is cleared and the base unbind then
    // detaches the click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;

    super.unbind();
  }
}
