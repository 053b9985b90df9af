/*
 * Binds the tab layout and view pager of a HomeWebsiteNavigationController from a source view, and
 * nulls both fields on unbind.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeWebsiteNavigationController_ViewBinding implements Unbinder {
    private HomeWebsiteNavigationController target;

    @UiThread
    public HomeWebsiteNavigationController_ViewBinding(HomeWebsiteNavigationController target, View source) {
        this.target = target;

        // Both ids must be in the source tree with these types, or the lookup throws an exception
        // naming the field.
        target.tb_num = Utils.findRequiredViewAsType(source, R.id.tb_num, "field 'tb_num'", TabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWebsiteNavigationController target = this.target;
        // Unbind is allowed only once; the target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_num = null;
        target.view_pager = null;
    }
}
