/*
 * Fills the three view fields of a HomeWebController from a root view and clears them again on
 * unbind; ButterKnife.bind in that controller uses this class. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time, and unbinding twice throws an
 * IllegalStateException.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeWebController_ViewBinding implements Unbinder {
    private HomeWebController target;

    @UiThread
    public HomeWebController_ViewBinding(HomeWebController target, View source) {
        this.target = target;

        target.web_header = Utils.findRequiredViewAsType(source, R.id.web_header, "field 'web_header'", ViewGroup.class);
        target.fl_content_main = Utils.findRequiredViewAsType(source, R.id.fl_content_main, "field 'fl_content_main'", FrameLayout.class);
        target.fl_web_container = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'fl_web_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWebController target = this.target;
        // The target is cleared before the fields, so a second unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_header = null;
        target.fl_content_main = null;
        target.fl_web_container = null;
    }
}
