/*
 * Fills HomeWebErrorController's image field and two text fields from a root view, failing at bind
 * time if an id is missing or of the wrong type; unbind nulls them and throws
 * IllegalStateException if called a second time.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeWebErrorController_ViewBinding implements Unbinder {
    private HomeWebErrorController target;

    @UiThread
    public HomeWebErrorController_ViewBinding(HomeWebErrorController target, View source) {
        this.target = target;

        target.error_iv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'error_iv'", ImageView.class);
        target.check_network = Utils.findRequiredViewAsType(source, R.id.check_network, "field 'check_network'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWebErrorController target = this.target;
        // this.target is nulled before the fields, marking the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.error_iv = null;
        target.check_network = null;
        target.refresh = null;
    }
}
