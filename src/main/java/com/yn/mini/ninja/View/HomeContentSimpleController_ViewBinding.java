/*
 * Wires the simple home screen's seven header and pager views into HomeContentSimpleController's
 * fields and later releases them. The controller's ButterKnife.bind call leads here, so this
 * constructor finishes before initData touches any of these fields. unbind drops the controller
 * reference first, then nulls every field so the views are no longer held.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeContentSimpleController_ViewBinding implements Unbinder {
    private HomeContentSimpleController target;

    @UiThread
    public HomeContentSimpleController_ViewBinding(HomeContentSimpleController target, View source) {
        this.target = target;
        // Lookup is by id within the source view, here the controller's content container; a
        // missing id or a wrong view type throws at bind time rather than later at first use.
        target.ll_choose_engine = Utils.findRequiredViewAsType(source, R.id.ll_choose_engine, "field 'll_choose_engine'", LinearLayout.class);
        target.tv_chosen_engine = Utils.findRequiredViewAsType(source, R.id.tv_chosen_engine, "field 'tv_chosen_engine'", TextView.class);
        target.iv_more_engine = Utils.findRequiredViewAsType(source, R.id.iv_more_engine, "field 'iv_more_engine'", ImageView.class);
        target.iv_chosen_engine_middle = Utils.findRequiredViewAsType(source, R.id.iv_chosen_engine_middle, "field 'iv_chosen_engine_middle'", ImageView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeContentSimpleController target = this.target;
        // Clearing this.target before the fields makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_choose_engine = null;
        target.tv_chosen_engine = null;
        target.iv_more_engine = null;
        target.iv_chosen_engine_middle = null;
        target.tv_search = null;
        target.ivScan = null;
        target.view_pager = null;
    }
}
