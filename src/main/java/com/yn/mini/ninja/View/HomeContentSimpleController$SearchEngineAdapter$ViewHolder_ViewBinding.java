/*
 * Connects a search-engine row's icon, checkmark and name views to the ViewHolder's fields. The
 * constructor looks up each view by id in the row view and assigns it, and unbind clears the
 * fields again.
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

public class HomeContentSimpleController$SearchEngineAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeContentSimpleController.SearchEngineAdapter.ViewHolder target;

    @UiThread
    public HomeContentSimpleController$SearchEngineAdapter$ViewHolder_ViewBinding(HomeContentSimpleController.SearchEngineAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the row layout lacks that id or the
        // view has another type.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_tag_choose = Utils.findRequiredViewAsType(source, R.id.iv_tag_choose, "field 'iv_tag_choose'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeContentSimpleController.SearchEngineAdapter.ViewHolder target = this.target;
        // A second unbind call finds the target already cleared and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.iv_tag_choose = null;
        target.tv_name = null;
    }
}
