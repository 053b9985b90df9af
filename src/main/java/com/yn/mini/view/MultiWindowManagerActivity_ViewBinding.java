/*
 * Binds MultiWindowManagerActivity's fl_content_container FrameLayout on top of the base activity
 * binding, and nulls it again in unbind() before the base cleanup runs.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class MultiWindowManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MultiWindowManagerActivity target;

    @UiThread
    public MultiWindowManagerActivity_ViewBinding(MultiWindowManagerActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiWindowManagerActivity_ViewBinding(MultiWindowManagerActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if fl_content_container is missing from the layout or is not a FrameLayout.
        target.fl_content_container = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'fl_content_container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MultiWindowManagerActivity target = this.target;
        // A second unbind throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_content_container = null;

        super.unbind();
    }
}
