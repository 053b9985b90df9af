/*
 * Binds and unbinds LoadingFragment's recycler view field. The constructor stores the fragment and
 * looks up the view by id; unbind nulls both.
 */
package com.yn.mini.view.fragment.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class LoadingFragment_ViewBinding implements Unbinder {
    private LoadingFragment target;

    @UiThread
    public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws IllegalStateException if the layout lacks this id
        // or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loading_tasks, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingFragment target = this.target;
        // Clearing target before nulling the field makes a second unbind throw instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
