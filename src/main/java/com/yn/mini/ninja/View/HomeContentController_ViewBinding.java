/*
 * Binds three views found by id in a source view tree into fields of a HomeContentController and
 * nulls those fields again on unbind. Each instance serves one bind and unbind cycle.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeContentController_ViewBinding implements Unbinder {
    private HomeContentController target;

    @UiThread
    public HomeContentController_ViewBinding(HomeContentController target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has another type, so the layout must contain all three ids.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.cl_mode_navigation = Utils.findRequiredViewAsType(source, R.id.cl_mode_navigation, "field 'cl_mode_navigation'", CoordinatorLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeContentController target = this.target;
        // A second unbind throws, because the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the controller before clearing its fields, so it keeps no reference to
        // it afterwards.
        this.target = null;

        target.appBarLayout = null;
        target.cl_mode_navigation = null;
        target.recycler = null;
    }
}
