/*
 * Looks up the required list view for HomeQuickNavigationController by id, stores it in mListView,
 * and clears that field on unbind.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticListView;
import com.yn.mini.R;

public class HomeQuickNavigationController_ViewBinding implements Unbinder {
  private HomeQuickNavigationController target;

  @UiThread
  public HomeQuickNavigationController_ViewBinding(HomeQuickNavigationController target,
      View source) {
    this.target = target;

    // Throws if the row lacks R.id.list_view or if that view is not an MFSStaticListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", MFSStaticListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQuickNavigationController target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
